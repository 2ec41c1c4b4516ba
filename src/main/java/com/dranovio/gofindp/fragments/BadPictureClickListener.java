/*
 * Passes debounced clicks on ll_bad_picture to MainFragment.onClick, a handler shared with three
 * other report views; the clicked view is its only argument.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BadPictureClickListener extends DebouncingOnClickListener {
  final MainFragmentBinding binding;
  final MainFragment fragment;

  BadPictureClickListener(MainFragmentBinding binding, MainFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick(p0);
  }
}
