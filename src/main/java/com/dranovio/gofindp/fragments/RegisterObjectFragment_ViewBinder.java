/*
 * Creates RegisterObjectFragment's view binding: bind delegates to createUnbinder, which returns a
 * RegisterObjectFragmentBinding for the target, finder and source as the Unbinder.
 */
package com.dranovio.gofindp.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterObjectFragment_ViewBinder implements ViewBinder<RegisterObjectFragment> {
  @Override
  public Unbinder bind(Finder finder, RegisterObjectFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RegisterObjectFragment target, Object source) {
    return new RegisterObjectFragmentBinding<>(target, finder, source);
  }
}
