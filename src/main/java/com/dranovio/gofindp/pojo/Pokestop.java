/*
 * Overrides only Gym's name, type string and icon. Position, photo, likes, vote and the server's
 * outcome fields all come from Gym unchanged.
 */
package com.dranovio.gofindp.pojo;

import com.dranovio.gofindp.R;

/**
 * A pokestop reported at a place; it has no name of its own and shows as "Pokestop". It is kept
 * like a gym: only its name, type and icon differ.
 */
public class Pokestop extends Gym {

    @Override
    public String getName() {
        return "Pokestop";
    }

    @Override
    public String getType() {
        return "Pokestop";
    }

    @Override
    public int getDrawable() {
        return R.drawable.pokeball_color_blue;
    }
}
