package com.dranovio.gofindp.events;

import android.location.Location;

/**
 * Pairs a Location with its mock flag; neither is checked, so location may be null.
 */
public class LocationEvent {

    private final Location location;
    private final boolean fromMock;

    public LocationEvent(Location location, boolean fromMock) {
        this.location = location;
        this.fromMock = fromMock;
    }

    public boolean isFromMock() {
        return fromMock;
    }

    public Location getLocation() {
        return location;
    }
}
