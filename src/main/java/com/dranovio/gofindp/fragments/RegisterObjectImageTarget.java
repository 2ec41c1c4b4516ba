/*
 * Takes the bitmap Glide loads for RegisterObjectFragment, shows it in ivPokemonImage and stores
 * its Base64 form in encodedImage.
 */
package com.dranovio.gofindp.fragments;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dranovio.gofindp.util.AppUtils;

class RegisterObjectImageTarget extends SimpleTarget<Bitmap> {

    final RegisterObjectFragment fragment;

    RegisterObjectImageTarget(RegisterObjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        fragment.ivPokemonImage.setImageBitmap(resource);
        // Set right after the image is shown, so after each load it holds the encoding of that
        // same bitmap.
        fragment.encodedImage = AppUtils.bitmapToBase64(resource);
    }
}
