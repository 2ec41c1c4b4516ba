/*
 * Wraps one Markeable in a final field; the reference is stored as given.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.pojo.Markeable;

public class MarkerUpdatedEvent {
    private final Markeable markeable;

    public MarkerUpdatedEvent(Markeable markeable) {
        this.markeable = markeable;
    }

    public Markeable getMarkeable() {
        return markeable;
    }
}
