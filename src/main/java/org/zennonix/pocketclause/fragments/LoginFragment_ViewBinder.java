/*
 * Creates a LoginFragment_ViewBinding on each bind call; the returned Unbinder releases those
 * bindings when the fragment's view goes away.
 */
package org.zennonix.pocketclause.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginFragment target, Object source) {
    return new LoginFragment_ViewBinding<>(target, finder, source);
  }
}
