/*
 * Connects the three text views and three row layouts of a KeywordAdapter.MyViewHolder to their
 * views, and clears them on unbind. The constructor looks each field up by id in source through
 * the Finder. unbind nulls the fields and drops the holder, so it succeeds only once.
 */
package org.zennonix.pocketclause.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

public class KeywordAdapter$MyViewHolder_ViewBinding<T extends KeywordAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  public KeywordAdapter$MyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups are required: a missing id, or a view of another type, makes the Finder throw an
    // exception naming the quoted field.
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.contract_type_tv = finder.findRequiredViewAsType(source, R.id.contract_type_tv, "field 'contract_type_tv'", TextView.class);
    target.exclude_tv = finder.findRequiredViewAsType(source, R.id.exclude_tv, "field 'exclude_tv'", TextView.class);
    target.keyword_rl = finder.findRequiredViewAsType(source, R.id.keyword_rl, "field 'keyword_rl'", RelativeLayout.class);
    target.exclude_rl = finder.findRequiredViewAsType(source, R.id.exclude_rl, "field 'exclude_rl'", RelativeLayout.class);
    target.contract_type_rl = finder.findRequiredViewAsType(source, R.id.contract_type_rl, "field 'contract_type_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.contract_type_tv = null;
    target.exclude_tv = null;
    target.keyword_rl = null;
    target.exclude_rl = null;
    target.contract_type_rl = null;

    this.target = null;
  }
}
