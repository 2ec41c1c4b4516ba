/*
 * Sends map markers and likes as the stored user. Each call builds a fresh authenticated service
 * through service(), enqueues the request and leaves the reply to the matching callback class.
 * mark chooses the request from the marker's runtime class.
 */
package com.dranovio.gofindp.services;

import com.dranovio.gofindp.pojo.Gym;
import com.dranovio.gofindp.pojo.Markeable;
import com.dranovio.gofindp.pojo.Pokestop;
import com.dranovio.gofindp.pojo.User;
import com.dranovio.gofindp.pojo.WildPokemon;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

public class WorldService {

    public static void markPokemon(WildPokemon wildPokemon) {
        final WorldServiceRetrofit service = service();
        service.markPokemon(wildPokemon).enqueue(new MarkPokemonCallback());
    }

    public static void markGym(Gym gym) {
        final WorldServiceRetrofit service = service();
        service.markGym(gym).enqueue(new MarkGymCallback());
    }

    public static void markPokestop(Pokestop pokestop) {
        final WorldServiceRetrofit service = service();
        service.markPokestop(pokestop).enqueue(new MarkPokestopCallback());
    }

    private static WorldServiceRetrofit service() {
        // The user is read again from Paper storage on every call, so a change of stored user
        // between calls takes effect. With nothing stored, a new User is used.
        User user = Paper.book().read("current_user", new User());
        return ServiceGenerator.createAuthenticated(WorldServiceRetrofit.class, user);
    }

    public static void sendLike(int id, String markerType) {
        final WorldServiceRetrofit service = service();
        // The map is serialized as a JSON object with "id" and "type" members, for example
        // {"id":7,"type":"WildPokemon"}.
        Map<Object, Object> jsonParams = new HashMap<>();
        jsonParams.put("id", id);
        jsonParams.put("type", markerType);
        service.sendLike(jsonParams).enqueue(new LikeCallback(markerType));
    }

    public static void mark(Markeable markeable) {
        // Any Markeable that is neither a WildPokemon nor a Pokestop is cast to Gym, so any other
        // subclass makes the cast throw ClassCastException.
        if (markeable instanceof WildPokemon) markPokemon((WildPokemon) markeable);
        else if (markeable instanceof Pokestop) markPokestop((Pokestop) markeable);
        else {
            markGym((Gym) markeable);
        }
    }
}
