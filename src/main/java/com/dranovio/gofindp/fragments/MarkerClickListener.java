package com.dranovio.gofindp.fragments;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    final MainFragment fragment;

    MarkerClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean isCluster = marker.isCluster();
        if (isCluster) {
            // From zoom level 15 on the cluster goes to the marker manager instead of zooming further in
            if(fragment.map.getCameraPosition().zoom >= 15.0F) fragment.markerManager.declusterify(marker);
            else {
                // Below 15, the new value is the current one plus getMarkerScale(). For example,
                // 12 with a scale of 2 gives 14. Clustering is then set up again for that level.
                fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), (fragment.map.getCameraPosition().zoom + fragment.getMarkerScale())));
                fragment.setupClustering();
            }
        } else {
            // A single marker is looked up by its key in markeablesByKey.
            fragment.showMarkeable(fragment.markeablesByKey.get(marker.getId()));
        }

        return isCluster;
    }
}
