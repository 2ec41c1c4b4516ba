/*
 * Pairs a cell size with a zoom level for a ClusterMapView; only the zoom level can be read back.
 */
package com.dranovio.gofindp.components;

class ClusterKey {
    final ClusterMapView mapView;

    private final int cellSize;
    private final int zoomLevel;

    public ClusterKey(ClusterMapView mapView, int cellSize, int zoomLevel) {
        this.mapView = mapView;
        this.cellSize = cellSize;
        this.zoomLevel = zoomLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
