/*
 * Binds a TermFragment's text, checkboxes, button, scroll view and content layout by id. Clicks on
 * the agree checkbox and the accept button go to agreeTermClick and acceptBtnClick through
 * debouncing listeners. The two clickable views are also kept here, so unbind can detach their
 * listeners after nulling the fragment's fields. unbind then drops the target, so calling it twice
 * throws IllegalStateException.
 */
package org.zennonix.pocketclause.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zennonix.pocketclause.R;

public class TermFragment_ViewBinding<T extends TermFragment> implements Unbinder {
  protected T target;

  private View view2131493085;

  private View view2131493087;

  public TermFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.term_content = finder.findRequiredViewAsType(source, R.id.term_content_tv, "field 'term_content'", TextView.class);
    // A tap toggles the checkbox before its click listener runs, so agreeTermClick reads the new
    // checked state.
    view = finder.findRequiredView(source, R.id.agree_term_cb, "field 'agree_term_cb' and method 'agreeTermClick'");
    target.agree_term_cb = finder.castView(view, R.id.agree_term_cb, "field 'agree_term_cb'", CheckBox.class);
    view2131493085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeTermClick();
      }
    });
    target.agree_email_cb = finder.findRequiredViewAsType(source, R.id.agree_email_cb, "field 'agree_email_cb'", CheckBox.class);
    // The layout id accept_btn fills the field next_btn, and any missing-view error names
    // next_btn.
    view = finder.findRequiredView(source, R.id.accept_btn, "field 'next_btn' and method 'acceptBtnClick'");
    target.next_btn = finder.castView(view, R.id.accept_btn, "field 'next_btn'", Button.class);
    view2131493087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptBtnClick();
      }
    });
    target.term_scroll_view = finder.findRequiredViewAsType(source, R.id.term_scroll_view, "field 'term_scroll_view'", ScrollView.class);
    target.content_ll = finder.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.term_content = null;
    target.agree_term_cb = null;
    target.agree_email_cb = null;
    target.next_btn = null;
    target.term_scroll_view = null;
    target.content_ll = null;

    // Detaching the listeners releases the reference to the fragment that each anonymous listener
    // captured.
    view2131493085.setOnClickListener(null);
    view2131493085 = null;
    view2131493087.setOnClickListener(null);
    view2131493087 = null;

    this.target = null;
  }
}
