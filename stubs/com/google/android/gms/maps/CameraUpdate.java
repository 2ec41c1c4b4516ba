/*
 * Stand-in for Google Maps: a move of the camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * The position passed in is ignored, since every update made here sets both target and zoom.
     */
    public CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target, zoom);
    }
}
