/*
 * Holds one gym, both as the server sends it and as the app builds it to report: position, photo,
 * likes, the player's own vote, distance and the server's outcome. It fills the Markeable contract
 * with a fixed name, a fixed type string and a fixed icon, so every gym looks alike on the map and
 * in the list. Pokestop inherits all of this and changes only those three.
 */
package com.dranovio.gofindp.pojo;

import android.location.Location;

import com.dranovio.gofindp.R;
import com.google.android.gms.maps.model.LatLng;

/**
 * A gym reported at a place; it has no name of its own and shows as "Gym". As a
 * server reply, error and response_number tell whether it was stored.
 */
public class Gym extends Markeable {

    private int id;
    private double latitude;
    private double longitude;
    private String image;
    private int likes;
    private boolean current_user_vote;
    /**
     * A boxed Double, so a distance the reply leaves out stays null instead of 0.
     */
    private Double distance;
    private boolean error;
    private int response_number;

    @Override
    public LatLng getLocation() {
        // Builds a new LatLng on each call, so setting the coordinates later does not move a
        // LatLng already handed out.
        return new LatLng(latitude, longitude);
    }

    @Override
    public void setLocation(Location location) {
        // Only the two coordinates are copied; the Location's time, accuracy and provider are
        // dropped.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public String getName() {
        return "Gym";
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
        return "Gym";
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
    public int getDrawable() {
        return R.drawable.gym_color;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public boolean hasError() {
        return error;
    }

    public int getResponse_number() {
        return response_number;
    }
}
