/*
 * Stand-in for android-maps-extensions (Google Maps with clustering, a renderer that needs Google
 * Play services on a device): told when the map can be used.
 */
package com.androidmapsextensions;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
