/*
 * Immutable event holding one Markeable, set once in the constructor and stored unchecked.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.pojo.Markeable;

public class MarkerRemovedEvent {
    private final Markeable markeable;

    public MarkerRemovedEvent(Markeable markeable) {
        this.markeable = markeable;
    }

    public Markeable getMarkeable() {
        return markeable;
    }
}
