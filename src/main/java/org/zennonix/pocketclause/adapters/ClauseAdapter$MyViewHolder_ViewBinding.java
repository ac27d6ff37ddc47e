/*
 * Connects each view field of a ClauseAdapter.MyViewHolder to its view in the row layout, and
 * clears the fields again on unbind. The constructor looks every id up in source through the
 * Finder and stores the view on the holder. unbind nulls the same fields and then drops the
 * holder, so it can succeed only once per binding.
 */
package org.zennonix.pocketclause.adapters;

import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.ui.FlowLayout;

public class ClauseAdapter$MyViewHolder_ViewBinding<T extends ClauseAdapter.MyViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run.
   */
  protected T target;

  public ClauseAdapter$MyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: the Finder throws IllegalStateException, naming the quoted field,
    // if the id is missing from source or the view has another type.
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = finder.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.tags_layout = finder.findRequiredViewAsType(source, R.id.tags_layout, "field 'tags_layout'", FlowLayout.class);
    target.adView_frame = finder.findRequiredViewAsType(source, R.id.adView_frame, "field 'adView_frame'", FrameLayout.class);
    target.my_card = finder.findRequiredViewAsType(source, R.id.my_card, "field 'my_card'", CardView.class);
    target.loading_ll = finder.findRequiredViewAsType(source, R.id.loading_ll, "field 'loading_ll'", LinearLayout.class);
    target.loading_progress_bar = finder.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loading_progress_bar'", ProgressBar.class);
    target.no_more_clause_tv = finder.findRequiredViewAsType(source, R.id.no_more_clause_tv, "field 'no_more_clause_tv'", TextView.class);
    target.load_more_tv = finder.findRequiredViewAsType(source, R.id.load_more_tv, "field 'load_more_tv'", TextView.class);
    target.tag_tv = finder.findRequiredViewAsType(source, R.id.tag_tv, "field 'tag_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.content_tv = null;
    target.tags_layout = null;
    target.adView_frame = null;
    target.my_card = null;
    target.loading_ll = null;
    target.loading_progress_bar = null;
    target.no_more_clause_tv = null;
    target.load_more_tv = null;
    target.tag_tv = null;

    this.target = null;
  }
}
