package com.dranovio.gofindp.pojo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Base class of the objects shown as markers on the map.
 *
 * <code>setDrawable</code> does nothing by default; subclasses
 * that need to set their drawable override it.
 */
public abstract class Markeable {
    /**
     * Marked transient so Gson leaves it out of the JSON this object is turned into or read from.
     */
    private transient String key;

    public abstract LatLng getLocation();
    public abstract String getName();
    public abstract int getId();
    public abstract String getImage();
    public abstract String getType();
    public abstract void setImage(String image);
    public abstract void setLocation(Location location);
    public abstract void incrementLikes();

    /**
     * Subclasses that keep no drawable can leave this empty.
     */
    public void setDrawable(int drawable) { }

    public abstract int getDrawable();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
