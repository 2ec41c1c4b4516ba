/*
 * Supplies the icon for marker clusters on MainFragment's map: every cluster, whatever markers it
 * holds, gets the pokeball_color drawable converted to a bitmap.
 */
package com.dranovio.gofindp.fragments;

import android.support.v4.content.ContextCompat;

import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusterOptionsProvider;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.util.DialogUtils;

import java.util.List;

class PokeballIconProvider implements ClusterOptionsProvider {

    final MainFragment fragment;

    PokeballIconProvider(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ClusterOptions getClusterOptions(List<Marker> markers) {
        // Built anew on each call from fragment.getContext(); the markers list is never read, so
        // all clusters look the same.
        BitmapDescriptor pokeBallRed = BitmapDescriptorFactory.fromBitmap(DialogUtils.drawableToBitmap(ContextCompat.getDrawable(fragment.getContext(), R.drawable.pokeball_color)));
        return new ClusterOptions().icon(pokeBallRed);
    }
}
