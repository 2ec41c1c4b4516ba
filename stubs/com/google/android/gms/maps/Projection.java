/*
 * Stand-in for Google Maps: turns points on the earth into pixels on the map, Web Mercator at the
 * camera's zoom, measured from the camera's target.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final CameraPosition camera;

    public Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public Point toScreenLocation(LatLng location) {
        double[] point = world(location);
        double[] centre = world(camera.target);
        // The camera target gives (0, 0) here, where the library measures from the map view's
        // top-left corner; points left of or above the target come out negative.
        return new Point((int) Math.round(point[0] - centre[0]), (int) Math.round(point[1] - centre[1]));
    }

    private double[] world(LatLng location) {
        double size = 256 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(location.latitude));
        double x = (location.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }
}
