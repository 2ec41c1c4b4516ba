package com.dranovio.gofindp.pojo;

import android.location.Location;

import com.dranovio.gofindp.R;
import com.google.android.gms.maps.model.LatLng;

/**
 * A pokestop reported at a place; it has no name of its own and shows as "Pokestop". As a
 * server reply, error and response_number tell whether it was stored.
 */
public class Pokestop extends Markeable {

    private int id;
    private double latitude;
    private double longitude;
    private String image;
    private int likes;
    private boolean current_user_vote;
    private Double distance;
    private boolean error;
    private int response_number;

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
        return "Pokestop";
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
        return "Pokestop";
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
        return R.drawable.pokeball_color_blue;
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
