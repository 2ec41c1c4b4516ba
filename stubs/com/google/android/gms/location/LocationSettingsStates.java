/*
 * Stand-in for Google Play services: which location providers are on.
 */
package com.google.android.gms.location;

public final class LocationSettingsStates {

    private final boolean gpsUsable;

    LocationSettingsStates(boolean gpsUsable) {
        this.gpsUsable = gpsUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }
}
