/*
 * Stand-in for android-maps-extensions: markers closer than clusterSize pixels at the current zoom
 * form one cluster.
 */
package com.androidmapsextensions;

public final class ClusteringSettings {

    /**
     * Starts at 0, and no distance is below 0, so nothing clusters until a size is set; the
     * library's default is 180.
     */
    private double clusterSize;
    private ClusterOptionsProvider clusterOptionsProvider;

    public ClusteringSettings addMarkersDynamically(boolean addMarkersDynamically) {
        // The stand-in always groups markers as they are added.
        return this;
    }

    public ClusteringSettings clusterSize(double clusterSize) {
        this.clusterSize = clusterSize;
        return this;
    }

    public double getClusterSize() {
        return clusterSize;
    }

    public ClusteringSettings clusterOptionsProvider(ClusterOptionsProvider clusterOptionsProvider) {
        this.clusterOptionsProvider = clusterOptionsProvider;
        return this;
    }

    public ClusterOptionsProvider getClusterOptionsProvider() {
        return clusterOptionsProvider;
    }
}
