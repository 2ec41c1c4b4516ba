/*
 * Holds one Pokémon sighting, as the server sends it and as the app builds it to report: the kind
 * of Pokémon, position, photo, likes, the player's vote, distance and the server's outcome. Unlike
 * Gym, it takes its name from the nested Pokemon, and its icon is set from outside and kept in a
 * transient field. Its coordinates can also be set from the decimal strings of saved preferences.
 */
package com.dranovio.gofindp.pojo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * A Pokémon seen at a place. As a server reply, error and response_number tell whether it was
 * stored.
 */
public class WildPokemon extends Markeable {

    private int id;
    private Pokemon pokemon;
    private double latitude;
    private double longitude;
    private String image;
    private int likes;
    private boolean current_user_vote;
    private Double distance;
    private boolean error;
    private int response_number;
    /**
     * transient, so Java and Gson serialisation skip it: the icon is never sent or read, and it
     * stays 0 until setDrawable is called.
     */
    private transient int drawable;

    @Override
    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public void setLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public String getName() {
        // Needs pokemon set first; while it is null this throws a NullPointerException.
        return pokemon.getName();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getType() {
        return "WildPokemon";
    }

    /**
     * The player's own like: one more, and the player's vote is set.
     */
    @Override
    public void incrementLikes() {
        likes++;
        current_user_vote = true;
    }

    @Override
    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getDrawable() {
        return drawable;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public void setPokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Takes the position as AppPreferences stores it, a decimal string; an empty one, no saved
     * position, leaves it unset.
     */
    public void setLatitude(String latitude) {
        if (!latitude.isEmpty()) {
            // Parses with Double.parseDouble, so "48.85" gives 48.85. Text that is not a number
            // throws NumberFormatException, null throws NullPointerException, and after an empty
            // string the field keeps its old value, 0.0 if never set.
            this.latitude = Double.parseDouble(latitude);
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        // Same rule as setLatitude: empty keeps the old value, and any other text must parse as a
        // double.
        if (!longitude.isEmpty()) {
            this.longitude = Double.parseDouble(longitude);
        }
    }

    public int getLikes() {
        return likes;
    }

    public boolean getCurrent_user_vote() {
        return current_user_vote;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public boolean isError() {
        return error;
    }

    public int getResponse_number() {
        return response_number;
    }
}
