/*
 * Forwards clicks on the fab_back view, after Butter Knife's debouncing, to
 * MainFragment.pokemonViewClick, the same method ReportButtonClickListener calls; the view goes
 * through unchanged.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackButtonClickListener extends DebouncingOnClickListener {
  final MainFragmentBinding binding;
  final MainFragment fragment;

  BackButtonClickListener(MainFragmentBinding binding, MainFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.pokemonViewClick(p0);
  }
}
