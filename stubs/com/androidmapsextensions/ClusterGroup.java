/*
 * Stand-in for android-maps-extensions: the groups a marker can be clustered in.
 */
package com.androidmapsextensions;

public final class ClusterGroup {

    public static final int NOT_CLUSTERED = -1;
    public static final int DEFAULT = 0;

    private ClusterGroup() {
    }
}
