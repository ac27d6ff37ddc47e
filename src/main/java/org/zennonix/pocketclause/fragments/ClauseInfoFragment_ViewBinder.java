/*
 * Hands each ClauseInfoFragment to ButterKnife binding by building a
 * ClauseInfoFragment_ViewBinding for the given target, finder and source.
 */
package org.zennonix.pocketclause.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClauseInfoFragment_ViewBinder implements ViewBinder<ClauseInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, ClauseInfoFragment target, Object source) {
    return new ClauseInfoFragment_ViewBinding<>(target, finder, source);
  }
}
