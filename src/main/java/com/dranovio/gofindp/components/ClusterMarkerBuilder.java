package com.dranovio.gofindp.components;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class ClusterMarkerBuilder {
    private LatLng position;
    private GoogleMap.CancelableCallback callback;
    final ClusterMapView mapView;

    ClusterMarkerBuilder(ClusterMapView mapView) {
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return position;
    }

    public ClusterMarkerBuilder setCallback(GoogleMap.CancelableCallback callback) {
        // The previous callback, if any, gets onCancel() before being replaced. Passing null clears the
        // callback after that.
        if (this.callback != null) {
            this.callback.onCancel();
        }
        this.callback = callback;
        return this;
    }

    public ClusterMarkerBuilder setPosition(LatLng position) {
        this.position = position;
        return this;
    }

}
