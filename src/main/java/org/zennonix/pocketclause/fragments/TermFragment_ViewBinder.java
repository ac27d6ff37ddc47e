/*
 * Hands ButterKnife a TermFragment_ViewBinding for the given fragment and source, whose Unbinder
 * later releases those bindings.
 */
package org.zennonix.pocketclause.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TermFragment_ViewBinder implements ViewBinder<TermFragment> {
  @Override public Unbinder bind(Finder finder, TermFragment target, Object source) {
    return new TermFragment_ViewBinding<>(target, finder, source);
  }
}
