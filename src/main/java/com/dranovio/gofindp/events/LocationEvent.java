package com.dranovio.gofindp.events;

import android.location.Location;

/**
 * Pairs a Location with a boolean flag; neither is checked, so location may be null.
 */
public class LocationEvent {

    private final Location location;
    private final boolean enabled;

    public LocationEvent(Location location, boolean enabled) {
        this.location = location;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Location getLocation() {
        return location;
    }
}
