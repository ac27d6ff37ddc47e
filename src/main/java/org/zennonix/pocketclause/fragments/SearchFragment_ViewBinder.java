/*
 * Creates a SearchFragment_ViewBinding for a fragment, through which ButterKnife binds its views
 * and click handlers.
 */
package org.zennonix.pocketclause.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragment_ViewBinding<>(target, finder, source);
  }
}
