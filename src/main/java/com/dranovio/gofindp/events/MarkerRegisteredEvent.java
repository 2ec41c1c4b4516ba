/*
 * Wraps one Markeable; PokemonClickListener posts it sticky with a WildPokemon built for the
 * tapped row.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.pojo.Markeable;

public class MarkerRegisteredEvent {
    private final Markeable markeable;

    public MarkerRegisteredEvent(Markeable markeable) {
        this.markeable = markeable;
    }

    public Markeable getMarkeable() {
        return markeable;
    }
}
