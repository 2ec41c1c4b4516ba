/*
 * Stand-in for android-maps-extensions: gives each cluster its look.
 */
package com.androidmapsextensions;

import java.util.List;

public interface ClusterOptionsProvider {

    ClusterOptions getClusterOptions(List<Marker> markers);
}
