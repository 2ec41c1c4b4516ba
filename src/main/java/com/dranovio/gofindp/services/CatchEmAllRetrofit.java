/*
 * Declares a GET to world/catch_em_all that sends the position as latitude and longitude query
 * parameters and parses the reply into a World.
 */
package com.dranovio.gofindp.services;

import com.dranovio.gofindp.pojo.World;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface CatchEmAllRetrofit {

    @GET("world/catch_em_all")
    Call<World> catchEmAll(@Query("latitude") double latitude, @Query("longitude") double longitude);
}
