/*
 * Supplies ButterKnife with a factory that binds a ClauseAdapter.MyViewHolder by creating its
 * ClauseAdapter$MyViewHolder_ViewBinding and handing it back as the Unbinder.
 */
package org.zennonix.pocketclause.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClauseAdapter$MyViewHolder_ViewBinder
  implements ViewBinder<ClauseAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ClauseAdapter.MyViewHolder target, Object source) {
    return new ClauseAdapter$MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
