/*
 * Listens to map camera changes and asks its ClusterMapView to rebuild clusters after a zoom
 * change.
 */
package com.dranovio.gofindp.components;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraZoomListener implements GoogleMap.OnCameraChangeListener {

    final ClusterMapView mapView;

    CameraZoomListener(ClusterMapView mapView) {
        this.mapView = mapView;
    }

    // Rebuilds the clusters when the camera moved to another zoom level
    @Override
    public void onCameraChange(CameraPosition position) {
        // Nothing happens when there are no items or when the float zoom exactly equals lastZoom,
        // as after a pan.
        if (mapView.items.size() > 0 && position.zoom != mapView.lastZoom) {
            mapView.updateClusters();
        }
    }
}
