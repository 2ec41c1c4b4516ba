package com.dranovio.gofindp.fragments;

import com.dranovio.gofindp.R;
import com.dranovio.gofindp.util.DialogUtils;

import java.util.List;

class PokeballIconProvider implements com.androidmapsextensions.ClusterOptionsProvider {

    final MainFragment fragment;

    PokeballIconProvider(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every cluster gets the same pokeball_color icon, whatever the markers list holds. The bitmap
     * is rebuilt from the drawable on each call.
     */
    @Override
    public com.androidmapsextensions.ClusterOptions getClusterOptions(List<com.androidmapsextensions.Marker> markers) {
        com.google.android.gms.maps.model.BitmapDescriptor pokeBallRed = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DialogUtils.drawableToBitmap(android.support.v4.content.ContextCompat.getDrawable(fragment.getContext(), R.drawable.pokeball_color)));
        return new com.androidmapsextensions.ClusterOptions().icon(pokeBallRed);
    }
}
