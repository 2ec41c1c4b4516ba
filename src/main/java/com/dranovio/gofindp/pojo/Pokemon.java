/*
 * One entry of the Pokémon list: its number, its name and its types, read into fields named after
 * the JSON keys.
 */
package com.dranovio.gofindp.pojo;

import java.util.List;

/**
 * A kind of Pokémon, as listed in res/raw/pokemons_first.json.
 */
public class Pokemon {

    private int id;
    private String name;
    private List<PokemonType> pokemon_types;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PokemonType> getPokemon_types() {
        return pokemon_types;
    }
}
