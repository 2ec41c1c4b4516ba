/*
 * Stand-in for android-maps-extensions' map: it keeps the markers and the camera in memory and,
 * with clustering on, shows markers closer than the cluster size as one cluster marker, grouped
 * again whenever the camera or the markers change. tapMarker lets a run tap a marker as a finger
 * would.
 */
package com.androidmapsextensions;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> displayedMarkers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private ClusteringSettings clustering;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private int nextId;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextId++, options.position, options.title, options.icon, null);
        markers.add(marker);
        regroup();
        return marker;
    }

    public void clear() {
        markers.clear();
        regroup();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The markers and clusters as the map shows them now.
     */
    public List<Marker> getDisplayedMarkers() {
        return new ArrayList<>(displayedMarkers);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        regroup();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, unlike Google Maps, which animates the camera over time.
        moveCamera(update);
    }

    public void setClustering(ClusteringSettings clusteringSettings) {
        clustering = clusteringSettings;
        regroup();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * A finger taps one of the displayed markers; without a listener that takes the tap, the
     * marker shows its info window.
     */
    public void tapMarker(Marker marker) {
        if (!displayedMarkers.contains(marker)) {
            throw new IllegalArgumentException("Marker " + marker.getId() + " is not shown");
        }
        // Google Maps, when no listener consumes the tap, also moves the camera to centre the
        // marker; this stub only opens the info window.
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    void regroup() {
        displayedMarkers.clear();
        List<Marker> free = new ArrayList<>();
        for (Marker marker : markers) {
            if (clustering == null || marker.getClusterGroup() == ClusterGroup.NOT_CLUSTERED) {
                displayedMarkers.add(marker);
            } else {
                free.add(marker);
            }
        }
        Projection projection = getProjection();
        while (!free.isEmpty()) {
            Marker first = free.remove(0);
            Point centre = projection.toScreenLocation(first.getPosition());
            List<Marker> group = new ArrayList<>();
            group.add(first);
            for (int i = 0; i < free.size(); i++) {
                Point point = projection.toScreenLocation(free.get(i).getPosition());
                if (Math.hypot(point.x - centre.x, point.y - centre.y) < clustering.getClusterSize()) {
                    group.add(free.remove(i--));
                }
            }
            displayedMarkers.add(group.size() == 1 ? first : cluster(group));
        }
    }

    private Marker cluster(List<Marker> group) {
        double latitude = 0;
        double longitude = 0;
        for (Marker marker : group) {
            latitude += marker.getPosition().latitude / group.size();
            longitude += marker.getPosition().longitude / group.size();
        }
        ClusterOptionsProvider provider = clustering.getClusterOptionsProvider();
        ClusterOptions options = provider == null ? new ClusterOptions() : provider.getClusterOptions(group);
        return new Marker(this, "c" + nextId++, new LatLng(latitude, longitude), null, options.getIcon(), group);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);
    }

    /**
     * Told when a camera move ends.
     */
    public interface CancelableCallback {

        /**
         * The stub has only onCancel, while the Google Maps CancelableCallback also has onFinish.
         */
        void onCancel();
    }
}
