/*
 * Creates MainFragment's view binding: bind delegates to createUnbinder, which returns a
 * MainFragmentBinding for the target, finder and source as the Unbinder.
 */
package com.dranovio.gofindp.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MainFragment target, Object source) {
    return new MainFragmentBinding<>(target, finder, source);
  }
}
