/*
 * Forwards debounced clicks on fab_pick_image to RegisterObjectFragment.onClick, which takes no
 * arguments, so the clicked view received by doClick is dropped.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickImageClickListener extends DebouncingOnClickListener {
  final RegisterObjectFragmentBinding binding;
  final RegisterObjectFragment fragment;

  PickImageClickListener(RegisterObjectFragmentBinding binding, RegisterObjectFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick();
  }
}
