/*
 * Field-less event; receivers react to its class only.
 */
package com.dranovio.gofindp.events;

public class PokemonSpawnEvent {
    public PokemonSpawnEvent() {
    }
}
