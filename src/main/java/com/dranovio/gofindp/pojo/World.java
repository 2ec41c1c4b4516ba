package com.dranovio.gofindp.pojo;

import java.util.List;

/**
 * This class is a POJO.
 *
 * In here, all the reported markers onto the world map
 * are grouped: Pokemons, Gyms and Pokestops.
 *
 * response_number is reported every time there is an error.
 *
 * @see Markeable
 * @see WildPokemon
 * @see Gym
 * @see Pokestop
 */
public class World {

    private List<WildPokemon> wild_pokemons;
    private int response_number;
    private boolean error;
    private List<Gym> gyms;
    private List<Pokestop> pokestops;

    /**
     * Returns the same field as getResponse_number.
     */
    public int isResponse_number() {
        return response_number;
    }

    public void setResponse_number(int response_number) {
        this.response_number = response_number;
    }

    public boolean hasError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public List<WildPokemon> getWild_pokemons() {
        return wild_pokemons;
    }

    public void setWild_pokemons(List<WildPokemon> wild_pokemons) {
        this.wild_pokemons = wild_pokemons;
    }

    public int getResponse_number() {
        return response_number;
    }

    public List<Gym> getGyms() {
        return gyms;
    }

    public void setGyms(List<Gym> gyms) {
        this.gyms = gyms;
    }

    public List<Pokestop> getPokestops() {
        return pokestops;
    }

    public void setPokestops(List<Pokestop> pokestops) {
        this.pokestops = pokestops;
    }
}
