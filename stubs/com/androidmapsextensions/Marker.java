/*
 * Stand-in for android-maps-extensions: a marker on the map, or a cluster of markers.
 */
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public final class Marker {

    private final GoogleMap map;
    private final String id;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final List<Marker> markers;
    private int clusterGroup = ClusterGroup.DEFAULT;
    private boolean infoWindowShown;

    Marker(GoogleMap map, String id, LatLng position, String title, BitmapDescriptor icon, List<Marker> markers) {
        this.map = map;
        this.id = id;
        this.position = position;
        this.title = title;
        this.icon = icon;
        this.markers = markers == null ? Collections.singletonList(this) : markers;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isCluster() {
        return markers.size() > 1;
    }

    /**
     * The markers of a cluster; a single marker gives itself.
     */
    public List<Marker> getMarkers() {
        // For a marker that is not a cluster, the library gives null here.
        return markers;
    }

    public int getClusterGroup() {
        return clusterGroup;
    }

    public void setClusterGroup(int clusterGroup) {
        this.clusterGroup = clusterGroup;
        map.regroup();
    }

    public void showInfoWindow() {
        // Only a flag is set here. Nothing is drawn, whereas the library opens a window on the
        // map.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
