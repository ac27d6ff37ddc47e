/*
 * Supplies ButterKnife with a factory that binds a KeywordAdapter.MyViewHolder by creating its
 * KeywordAdapter$MyViewHolder_ViewBinding and returning it as the Unbinder.
 */
package org.zennonix.pocketclause.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KeywordAdapter$MyViewHolder_ViewBinder
  implements ViewBinder<KeywordAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, KeywordAdapter.MyViewHolder target, Object source) {
    return new KeywordAdapter$MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
