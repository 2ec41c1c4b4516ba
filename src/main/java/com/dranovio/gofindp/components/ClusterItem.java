package com.dranovio.gofindp.components;

import android.graphics.Point;

import com.androidmapsextensions.n;

class ClusterItem {
    final ClusterMapView mapView;

    public boolean selected;
    public final n marker;
    public final Point position;

    public ClusterItem(ClusterMapView mapView, n marker, Point position) {
        this.mapView = mapView;
        // Items start unselected. Marker and position are fixed, and only selected changes
        // afterwards.
        this.selected = false;
        this.marker = marker;
        this.position = position;
    }
}
