package com.dranovio.gofindp.components;

import com.androidmapsextensions.s;
import com.google.android.gms.maps.model.LatLng;

class ClusterMarkerBuilder {
    private LatLng position;
    private s callback;
    final ClusterMapView mapView;

    ClusterMarkerBuilder(ClusterMapView mapView) {
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return position;
    }

    public ClusterMarkerBuilder setCallback(s callback) {
        // The previous callback, if any, gets a() before being replaced. Passing null clears the
        // callback after that.
        if (this.callback != null) {
            this.callback.a();
        }
        this.callback = callback;
        return this;
    }

    public ClusterMarkerBuilder setPosition(LatLng position) {
        this.position = position;
        return this;
    }

}
