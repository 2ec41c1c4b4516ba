/*
 * Forwards debounced clicks on btn_save to RegisterObjectFragment.save(), which takes no
 * arguments; the debouncing base class filters repeated taps.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveButtonClickListener extends DebouncingOnClickListener {
  final RegisterObjectFragmentBinding binding;
  final RegisterObjectFragment fragment;

  SaveButtonClickListener(RegisterObjectFragmentBinding binding, RegisterObjectFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.save();
  }
}
