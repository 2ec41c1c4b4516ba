/*
 * Splits a tapped cluster into single markers and merges them back when asked. The constructor
 * records the zoom and makes a CameraZoomListener over this object the map's camera-change
 * listener. declusterify records the zoom, adds an item for each marker and moves it to
 * NOT_CLUSTERED. updateClusters moves every item's marker back to DEFAULT, empties items and
 * records the zoom. clearMarkers only empties items and leaves the markers' groups alone.
 */
package com.dranovio.gofindp.components;

import com.androidmapsextensions.ClusterGroup;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the markers of a cluster that is tapped at close zoom show one by one, and clusters them
 * again when the zoom level changes.
 */
public class ClusterMapView {

    final GoogleMap map;
    /**
     * One item for each marker taken out of its cluster.
     */
    final List<ClusterItem> items = new ArrayList<>();
    /**
     * The zoom level at which items were last taken out or put back.
     */
    float lastZoom;

    public ClusterMapView(GoogleMap map) {
        this.map = map;
        // Starts lastZoom at the camera's zoom, so it holds a real level before any cluster is
        // split.
        this.lastZoom = map.getCameraPosition().zoom;
        map.setOnCameraChangeListener(new CameraZoomListener(this));
    }

    /**
     * Takes every marker of the cluster out of clustering, so that each shows and can be tapped
     * alone.
     */
    public void declusterify(Marker cluster) {
        lastZoom = map.getCameraPosition().zoom;
        for (Marker marker : cluster.getMarkers()) {
            // The marker's screen point is read from the current projection before its group
            // changes, so it is the point the marker had inside the cluster.
            items.add(new ClusterItem(this, marker, map.getProjection().toScreenLocation(marker.getPosition())));
            marker.setClusterGroup(ClusterGroup.NOT_CLUSTERED);
        }
    }

    /**
     * Puts the markers taken out back into clustering.
     */
    public void updateClusters() {
        for (ClusterItem item : items) {
            item.marker.setClusterGroup(ClusterGroup.DEFAULT);
        }
        items.clear();
        lastZoom = map.getCameraPosition().zoom;
    }

    /**
     * Forgets the markers taken out; the map was cleared of them.
     */
    public void clearMarkers() {
        items.clear();
    }
}
