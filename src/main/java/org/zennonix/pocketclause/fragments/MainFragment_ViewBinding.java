/*
 * Connects MainFragment to its layout: version_num_tv is looked up as a field, support_us_tv and
 * company_name are both fields and click targets, and the search card, history and favourite views
 * only forward clicks. Each clicked view is kept in a field so unbind can detach its listener;
 * unbind then nulls the fragment's fields and the target, and a second call fails.
 */
package org.zennonix.pocketclause.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View view2131493050;

  private View view2131493051;

  private View view2131493049;

  private View view2131493047;

  private View view2131493048;

  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.version_num_tv = finder.findRequiredViewAsType(source, R.id.version_num_tv, "field 'version_num_tv'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing; castView then
    // checks that the same view is a TextView before assigning the field.
    view = finder.findRequiredView(source, R.id.support_us_tv, "field 'support_us_tv' and method 'supportUsClick'");
    target.support_us_tv = finder.castView(view, R.id.support_us_tv, "field 'support_us_tv'", TextView.class);
    view2131493050 = view;
    // The debouncing listener filters rapid repeat taps, so one tap starts one purchase query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportUsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_name, "field 'company_name' and method 'companyClick'");
    target.company_name = finder.castView(view, R.id.company_name, "field 'company_name'", TextView.class);
    view2131493051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick();
      }
    });
    // These three views are not stored on the fragment; only the listener is attached.
    view = finder.findRequiredView(source, R.id.search_card_view, "method 'searchCardviewClick'");
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCardviewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.history_iv, "method 'historyClick'");
    view2131493047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.favourite_iv, "method 'favouriteClick'");
    view2131493048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favouriteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are cleared first so they hold no views after unbind.
    target.version_num_tv = null;
    target.support_us_tv = null;
    target.company_name = null;

    view2131493050.setOnClickListener(null);
    view2131493050 = null;
    view2131493051.setOnClickListener(null);
    view2131493051 = null;
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493048.setOnClickListener(null);
    view2131493048 = null;

    this.target = null;
  }
}
