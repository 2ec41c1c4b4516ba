package com.dranovio.gofindp.fragments;

import android.graphics.Bitmap;
import android.view.View;

class PokemonImageTarget extends com.bumptech.glide.g.b.g<Bitmap> {

    final MainFragment fragment;

    PokemonImageTarget(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the bitmap arrives, the loading button is removed from the layout before the image is
     * placed in ivPokemonImage.
     */
    @Override
    public void a(Bitmap bitmap, com.bumptech.glide.g.a.d_2<? super Bitmap> glideAnimation) {
        fragment.fabLoading.j();
        fragment.fabLoading.setVisibility(View.GONE);
        fragment.ivPokemonImage.setImageBitmap(bitmap);
    }
}
