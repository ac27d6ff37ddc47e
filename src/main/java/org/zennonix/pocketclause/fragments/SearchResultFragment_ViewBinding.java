/*
 * Wires a SearchResultFragment to its views. The constructor looks up each view by id in source
 * through the ButterKnife Finder, stores it in the fragment's fields, and attaches click listeners
 * that call the fragment's click methods. Each view that gets a listener is also kept in one of
 * this object's own fields, so unbind can remove the listener later. unbind may run only once. It
 * clears the fragment's fields, detaches every listener and then drops the target, so a second
 * call throws.
 */
package org.zennonix.pocketclause.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds one view that was given a click listener, so unbind can detach
   * it. They are set only in the constructor.
   */
  private View view2131493047;

  private View view2131493048;

  private View view2131493029;

  private View view2131493071;

  private View view2131493054;

  private View view2131493061;

  private View view2131493069;

  /**
   * A findRequired call fails with an error that quotes the description string when the id is
   * absent from source, so every id listed here must exist in the bound layout.
   * findRequiredViewAsType and castView also check the view's class before it is assigned.
   */
  public SearchResultFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.top_layout = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.clause_list = finder.findRequiredViewAsType(source, R.id.clause_list, "field 'clause_list'", RecyclerView.class);
    target.result_layout = finder.findRequiredViewAsType(source, R.id.search_result_layout, "field 'result_layout'", RelativeLayout.class);
    target.no_records_found_tv = finder.findRequiredViewAsType(source, R.id.no_records_found_tv, "field 'no_records_found_tv'", TextView.class);
    target.loading_progress_bar = finder.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loading_progress_bar'", ProgressBar.class);
    target.keyword_tv = finder.findRequiredViewAsType(source, R.id.keyword_tv, "field 'keyword_tv'", EditText.class);
    // The shared local view first receives the plain View, so it can be both cast into the typed
    // field and kept for listener cleanup. It is reassigned for each clickable view below.
    view = finder.findRequiredView(source, R.id.history_iv, "field 'history_iv' and method 'historyClick'");
    target.history_iv = finder.castView(view, R.id.history_iv, "field 'history_iv'", ImageView.class);
    view2131493047 = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the earlier one has been
    // handled, then calls doClick, which forwards to the fragment. The listener captures target,
    // so the view keeps the fragment reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.favourite_iv, "field 'favourite_iv' and method 'favouriteClick'");
    target.favourite_iv = finder.castView(view, R.id.favourite_iv, "field 'favourite_iv'", ImageView.class);
    view2131493048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favouriteClick();
      }
    });
    target.underline_tv = finder.findRequiredViewAsType(source, R.id.underline_tv, "field 'underline_tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'backClick'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131493029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.contract_type_tv = finder.findRequiredViewAsType(source, R.id.contract_type_tv, "field 'contract_type_tv'", TextView.class);
    target.contract_type_rl = finder.findRequiredViewAsType(source, R.id.contract_type_rl, "field 'contract_type_rl'", RelativeLayout.class);
    target.exclude_tv = finder.findRequiredViewAsType(source, R.id.exclude_tv, "field 'exclude_tv'", TextView.class);
    target.exclude_rl = finder.findRequiredViewAsType(source, R.id.exclude_rl, "field 'exclude_rl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.search_more_ll, "field 'search_more_ll' and method 'searchMorellClick'");
    // The field search_more_ll takes a plain View, so no castView is needed here.
    target.search_more_ll = view;
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchMorellClick();
      }
    });
    target.search_card_view = finder.findRequiredView(source, R.id.search_card_view, "field 'search_card_view'");
    target.addition_ll = finder.findRequiredView(source, R.id.addition_ll, "field 'addition_ll'");
    target.clause_et = finder.findRequiredViewAsType(source, R.id.clause_et, "field 'clause_et'", EditText.class);
    target.exclude_et = finder.findRequiredViewAsType(source, R.id.exclude_et, "field 'exclude_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.cancel_clause_iv, "field 'cancel_clause_iv' and method 'cancelClauseClick'");
    target.cancel_clause_iv = finder.castView(view, R.id.cancel_clause_iv, "field 'cancel_clause_iv'", ImageView.class);
    view2131493054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClauseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_exclude_iv, "field 'cancel_exclude_iv' and method 'cancelExcludeClick'");
    target.cancel_exclude_iv = finder.castView(view, R.id.cancel_exclude_iv, "field 'cancel_exclude_iv'", ImageView.class);
    view2131493061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelExcludeClick();
      }
    });
    // keyword_click_rl has no fragment field. view2131493069 is its only reference here, kept just
    // so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.keyword_click_rl, "method 'keywordClick'");
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keywordClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_layout = null;
    target.clause_list = null;
    target.result_layout = null;
    target.no_records_found_tv = null;
    target.loading_progress_bar = null;
    target.keyword_tv = null;
    target.history_iv = null;
    target.favourite_iv = null;
    target.underline_tv = null;
    target.back_iv = null;
    target.contract_type_tv = null;
    target.contract_type_rl = null;
    target.exclude_tv = null;
    target.exclude_rl = null;
    target.search_more_ll = null;
    target.search_card_view = null;
    target.addition_ll = null;
    target.clause_et = null;
    target.exclude_et = null;
    target.cancel_clause_iv = null;
    target.cancel_exclude_iv = null;

    // Removing the listeners drops each view's reference to its anonymous listener and, through
    // it, to the fragment.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493048.setOnClickListener(null);
    view2131493048 = null;
    view2131493029.setOnClickListener(null);
    view2131493029 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;
    view2131493054.setOnClickListener(null);
    view2131493054 = null;
    view2131493061.setOnClickListener(null);
    view2131493061 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;

    // Cleared last, after all other use of target, so the null check above marks this binding as
    // spent.
    this.target = null;
  }
}
