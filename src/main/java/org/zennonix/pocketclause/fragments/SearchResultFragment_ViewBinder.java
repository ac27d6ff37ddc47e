/*
 * Builds a SearchResultFragment_ViewBinding for the target, finder and source, and returns it as
 * that binding's Unbinder.
 */
package org.zennonix.pocketclause.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultFragment_ViewBinder implements ViewBinder<SearchResultFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchResultFragment target, Object source) {
    return new SearchResultFragment_ViewBinding<>(target, finder, source);
  }
}
