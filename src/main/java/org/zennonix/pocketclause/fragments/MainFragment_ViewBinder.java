/*
 * Creates a MainFragment_ViewBinding on each bind call; the returned Unbinder releases those view
 * bindings.
 */
package org.zennonix.pocketclause.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragment_ViewBinding<>(target, finder, source);
  }
}
