package com.dranovio.gofindp.fragments;

import com.dranovio.gofindp.R;
import com.dranovio.gofindp.util.DialogUtils;

import java.util.List;

class PokeballIconProvider implements com.androidmapsextensions.c_2 {

    final MainFragment fragment;

    PokeballIconProvider(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every cluster gets the same pokeball_color icon, whatever the markers list holds. The bitmap
     * is rebuilt from the drawable on each call.
     */
    @Override
    public com.androidmapsextensions.b_2 a(List<com.androidmapsextensions.n> markers) {
        com.google.android.gms.maps.model.a_2 pokeBallRed = com.google.android.gms.maps.model.b_2.a(DialogUtils.drawableToBitmap(android.support.v4.b.a_2.a(fragment.getContext(), R.drawable.pokeball_color)));
        return new com.androidmapsextensions.b_2().a(pokeBallRed);
    }
}
