/*
 * Declares the POST endpoints for marking a wild Pokemon, gym or Pokestop, each sending the marker
 * as a JSON body and parsing the reply into the same type. A like endpoint takes a raw map and
 * returns raw JSON.
 */
package com.dranovio.gofindp.services;

import com.google.gson.JsonObject;
import com.dranovio.gofindp.pojo.Gym;
import com.dranovio.gofindp.pojo.Pokestop;
import com.dranovio.gofindp.pojo.WildPokemon;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface WorldServiceRetrofit {

    @POST("world/mark_pokemon")
    Call<WildPokemon> markPokemon(@Body WildPokemon wildPokemon);

    @POST("world/mark_gym")
    Call<Gym> markGym(@Body Gym gym);

    @POST("world/mark_pokestop")
    Call<Pokestop> markPokestop(@Body Pokestop pokestop);

    @POST("world/like")
    Call<JsonObject> sendLike(@Body Map map);
}
