/*
 * Forwards debounced clicks on fab_report to MainFragment.pokemonViewClick, the same method the
 * back button's listener calls; the view is passed through unchanged.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportButtonClickListener extends DebouncingOnClickListener {
  final MainFragmentBinding binding;
  final MainFragment fragment;

  ReportButtonClickListener(MainFragmentBinding binding, MainFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.pokemonViewClick(p0);
  }
}
