package com.dranovio.gofindp.pojo;

import java.util.ArrayList;

/**
 * Every Pokémon of res/raw/pokemons_first.json, in the file's order.
 */
public class Pokemons extends ArrayList<Pokemon> {
}
