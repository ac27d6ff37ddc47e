/*
 * Connects LoginFragment to its layout: it looks up the hidden login button and the email field
 * into the fragment's fields and wires the three visible login buttons to the fragment's click
 * handlers. The clicked views are kept in fields so unbind can detach their listeners and clear
 * every reference, after which the binding cannot be used again.
 */
package org.zennonix.pocketclause.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.login.widget.LoginButton;

import org.zennonix.pocketclause.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View view2131493045;

  private View view2131493046;

  private View view2131493043;

  public LoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the view is missing from the
    // layout or has another type.
    target.fb_login_btn_hide = finder.findRequiredViewAsType(source, R.id.fb_login_btn_hide, "field 'fb_login_btn_hide'", LoginButton.class);
    target.email_et = finder.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.fb_login_btn, "method 'fbBtnClick'");
    view2131493045 = view;
    // The debouncing listener filters rapid repeat taps, so one tap starts one login flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fbBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.google_login_btn, "method 'gPlusBtnClick'");
    view2131493046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gPlusBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.email_login_btn, "method 'emailLoginClick'");
    view2131493043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fb_login_btn_hide = null;
    target.email_et = null;

    view2131493045.setOnClickListener(null);
    view2131493045 = null;
    view2131493046.setOnClickListener(null);
    view2131493046 = null;
    view2131493043.setOnClickListener(null);
    view2131493043 = null;

    this.target = null;
  }
}
