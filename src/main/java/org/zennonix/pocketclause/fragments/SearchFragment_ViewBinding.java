/*
 * Binds SearchFragment's views by id and wires four icons (three cancel icons and back) to its
 * click methods. The constructor fills each annotated field in the target and fails at once if a
 * required view is missing or of the wrong type. It keeps the clickable views so that unbind can
 * later detach their listeners. unbind then clears every field and listener, and calling it a
 * second time throws.
 */
package org.zennonix.pocketclause.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Non-null until unbind, and null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These four view fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131493054;

  private View view2131493058;

  private View view2131493061;

  private View view2131493029;

  public SearchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not an EditText, so the
    // layout must contain every bound id.
    target.clause_et = finder.findRequiredViewAsType(source, R.id.clause_et, "field 'clause_et'", EditText.class);
    // The error text names both the field and the click method this view serves.
    view = finder.findRequiredView(source, R.id.cancel_clause_iv, "field 'cancel_clause_iv' and method 'cancelClauseClick'");
    target.cancel_clause_iv = finder.castView(view, R.id.cancel_clause_iv, "field 'cancel_clause_iv'", ImageView.class);
    view2131493054 = view;
    // Uses ButterKnife's debouncing listener, which drops a click that arrives before the previous
    // one has settled, so a fast double tap runs cancelClauseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClauseClick();
      }
    });
    target.contract_type_et = finder.findRequiredViewAsType(source, R.id.contract_type_et, "field 'contract_type_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.cancel_contract_type_iv, "field 'cancel_contract_type_iv' and method 'cancelContractClick'");
    target.cancel_contract_type_iv = finder.castView(view, R.id.cancel_contract_type_iv, "field 'cancel_contract_type_iv'", ImageView.class);
    view2131493058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelContractClick();
      }
    });
    target.exclude_et = finder.findRequiredViewAsType(source, R.id.exclude_et, "field 'exclude_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.cancel_exclude_iv, "field 'cancel_exclude_iv' and method 'cancelExcludeClick'");
    target.cancel_exclude_iv = finder.castView(view, R.id.cancel_exclude_iv, "field 'cancel_exclude_iv'", ImageView.class);
    view2131493061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelExcludeClick();
      }
    });
    // Bound as a plain View, since the fragment only changes its visibility.
    target.contract_container = finder.findRequiredView(source, R.id.contract_container, "field 'contract_container'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'backClick'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131493029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.suggestion_rv = finder.findRequiredViewAsType(source, R.id.suggestion_rv, "field 'suggestion_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment release its views, and code that uses them after this
    // sees null.
    target.clause_et = null;
    target.cancel_clause_iv = null;
    target.contract_type_et = null;
    target.cancel_contract_type_iv = null;
    target.exclude_et = null;
    target.cancel_exclude_iv = null;
    target.contract_container = null;
    target.back_iv = null;
    target.suggestion_rv = null;

    // Listeners are removed so that these views no longer point back to the fragment's click
    // methods.
    view2131493054.setOnClickListener(null);
    view2131493054 = null;
    view2131493058.setOnClickListener(null);
    view2131493058 = null;
    view2131493061.setOnClickListener(null);
    view2131493061 = null;
    view2131493029.setOnClickListener(null);
    view2131493029 = null;

    this.target = null;
  }
}
