/*
 * Holds one map marker together with an integer Point position and a selection flag that starts
 * false, plus a reference to the owning ClusterMapView.
 */
package com.dranovio.gofindp.components;

import android.graphics.Point;

import com.androidmapsextensions.Marker;

class ClusterItem {
    final ClusterMapView mapView;

    public boolean selected;
    public final Marker marker;
    public final Point position;

    public ClusterItem(ClusterMapView mapView, Marker marker, Point position) {
        this.mapView = mapView;
        this.selected = false;
        this.marker = marker;
        this.position = position;
    }
}
