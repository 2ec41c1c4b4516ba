/*
 * Carries the tapped row's Markeable; MarkerClickListener posts it on the default EventBus.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.pojo.Markeable;

public class MarkerSelectedEvent {
    private final Markeable markeable;

    public MarkerSelectedEvent(Markeable markeable) {
        this.markeable = markeable;
    }

    public Markeable getMarkeable() {
        return markeable;
    }
}
