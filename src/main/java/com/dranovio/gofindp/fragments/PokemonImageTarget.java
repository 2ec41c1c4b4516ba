/*
 * Receives the bitmap Glide loads for MainFragment and shows it in ivPokemonImage, first stopping
 * and hiding the fabLoading progress button.
 */
package com.dranovio.gofindp.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PokemonImageTarget extends SimpleTarget<Bitmap> {

    final MainFragment fragment;

    PokemonImageTarget(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Only onResourceReady is overridden, so a failed load leaves the progress button as it
        // was.
        fragment.fabLoading.hideProgress();
        fragment.fabLoading.setVisibility(View.GONE);
        fragment.ivPokemonImage.setImageBitmap(bitmap);
    }
}
