/*
 * Lets ButterKnife bind BaseActivity's annotated views by returning a new
 * BaseActivity_ViewBinding, whose Unbinder later releases them.
 */
package org.zennonix.pocketclause.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
