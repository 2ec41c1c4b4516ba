/*
 * Fetches the markers around a location as the stored user, asynchronously through enqueue, and
 * leaves CatchEmAllCallback to turn the reply into bus events.
 */
package com.dranovio.gofindp.services;

import android.location.Location;

import com.dranovio.gofindp.pojo.User;

import io.paperdb.Paper;

public class CatchEmAllService {

    public static void catchEmAll(final Location location) {
        // With nothing stored, a new User is used, and createAuthenticated adds no header when
        // that user's token is null.
        User user = Paper.book().read("current_user", new User());
        final CatchEmAllRetrofit service = ServiceGenerator.createAuthenticated(CatchEmAllRetrofit.class, user);
        service.catchEmAll(location.getLatitude(), location.getLongitude())
                .enqueue(new CatchEmAllCallback());
    }
}
