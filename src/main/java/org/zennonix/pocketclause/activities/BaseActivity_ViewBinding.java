/*
 * Binds the shared screen views to a BaseActivity and releases them again. The constructor looks
 * up the toolbar, app bar and drawer by id and stores them in the target's fields. unbind reverses
 * this, and it can run only once per binding.
 */
package org.zennonix.pocketclause.activities;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

/**
 * Binds the toolbar, app bar and drawer that every screen's layout holds.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type. The quoted field text names the field in that error.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.app_bar_layout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.drawer_layout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.app_bar_layout = null;
    target.drawer_layout = null;

    this.target = null;
  }
}
