/*
 * Connects a ClauseInfoFragment to its inflated layout: the constructor finds each view by id,
 * stores the ones the fragment uses in its fields, and attaches click listeners that call
 * saveClick, reportClick, backClick, searchClick, shareClick and copyClick. unbind undoes this by
 * nulling the fragment's view fields and detaching each listener, and it may run only once.
 */
package org.zennonix.pocketclause.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

public class ClauseInfoFragment_ViewBinding<T extends ClauseInfoFragment> implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Each of these fields holds one clicked view, so unbind can remove its listener later.
   */
  private View view2131493040;

  private View view2131493032;

  private View view2131493029;

  private View view2131493034;

  private View view2131493031;

  private View view2131493033;

  public ClauseInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change shows up here at bind time.
    target.clause_info_tv = finder.findRequiredViewAsType(source, R.id.clause_info_tv, "field 'clause_info_tv'", TextView.class);
    target.clause_name_tv = finder.findRequiredViewAsType(source, R.id.clause_name_tv, "field 'clause_name_tv'", TextView.class);
    // save_fab is looked up once and used both for the mFab field and for the saveClick listener.
    view = finder.findRequiredView(source, R.id.save_fab, "field 'mFab' and method 'saveClick'");
    target.mFab = finder.castView(view, R.id.save_fab, "field 'mFab'", FloatingActionButton.class);
    view2131493040 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on from one
    // it handled, so a double tap calls saveClick once and the favourite does not flip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    target.related_clause_ll = finder.findRequiredViewAsType(source, R.id.related_clause_ll, "field 'related_clause_ll'", LinearLayout.class);
    target.tag_tv = finder.findRequiredViewAsType(source, R.id.tag_tv, "field 'tag_tv'", TextView.class);
    target.contract_tv = finder.findRequiredViewAsType(source, R.id.contract_tv, "field 'contract_tv'", TextView.class);
    target.related_clauses_layout = finder.findRequiredViewAsType(source, R.id.related_clauses_layout, "field 'related_clauses_layout'", LinearLayout.class);
    // report_iv, back_iv, search_iv, share_iv and copy_iv have no fields; they are found only to
    // receive click listeners.
    view = finder.findRequiredView(source, R.id.report_iv, "method 'reportClick'");
    view2131493032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    view2131493029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "method 'searchClick'");
    view2131493034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "method 'shareClick'");
    view2131493031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.copy_iv, "method 'copyClick'");
    view2131493033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // BaseFragment.onDestroyView calls unbind once per view, which keeps to this once-only rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clause_info_tv = null;
    target.clause_name_tv = null;
    target.mFab = null;
    target.related_clause_ll = null;
    target.tag_tv = null;
    target.contract_tv = null;
    target.related_clauses_layout = null;

    // Listeners are removed so the views no longer hold a reference to the fragment through their
    // click callbacks.
    view2131493040.setOnClickListener(null);
    view2131493040 = null;
    view2131493032.setOnClickListener(null);
    view2131493032 = null;
    view2131493029.setOnClickListener(null);
    view2131493029 = null;
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493031.setOnClickListener(null);
    view2131493031 = null;
    view2131493033.setOnClickListener(null);
    view2131493033 = null;

    // Cleared last; this marks the binding as spent for the check at the top.
    this.target = null;
  }
}
