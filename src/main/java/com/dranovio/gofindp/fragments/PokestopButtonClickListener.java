/*
 * Routes debounced clicks on fab_pokestop to MainFragment.addObjectClick, the same handler the
 * gym, pokemon and reload buttons use.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.clans.fab.FloatingActionButton;

class PokestopButtonClickListener extends DebouncingOnClickListener {
  final MainFragmentBinding binding;
  final MainFragment fragment;
  final Finder finder;

  PokestopButtonClickListener(MainFragmentBinding binding, MainFragment target, Finder finder) {
    this.binding = binding;
    this.fragment = target;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
    // castParam turns the View into the FloatingActionButton addObjectClick takes, and throws,
    // citing doClick argument 0 and addObjectClick parameter 0, on a mismatch.
    fragment.addObjectClick(finder.<FloatingActionButton>castParam(p0, "doClick", 0, "addObjectClick", 0));
  }
}
