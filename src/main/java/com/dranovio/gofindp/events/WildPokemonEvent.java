/*
 * Carries one WildPokemon; the field is not final, but nothing here reassigns it after
 * construction.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.pojo.WildPokemon;

public class WildPokemonEvent {

    private WildPokemon pokemon;

    public WildPokemonEvent(WildPokemon pokemon) {
        this.pokemon = pokemon;
    }

    public WildPokemon getPokemon() {
        return pokemon;
    }
}
