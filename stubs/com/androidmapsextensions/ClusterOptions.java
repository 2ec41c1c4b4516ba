/*
 * Stand-in for android-maps-extensions: how a cluster marker looks.
 */
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class ClusterOptions {

    private BitmapDescriptor icon;

    public ClusterOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
