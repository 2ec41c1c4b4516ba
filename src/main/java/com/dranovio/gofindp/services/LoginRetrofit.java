/*
 * Declares the login POST to sessions/login, sending the User as a JSON body and taking the reply
 * as raw JSON.
 */
package com.dranovio.gofindp.services;

import com.google.gson.JsonObject;
import com.dranovio.gofindp.pojo.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface LoginRetrofit {

    @POST("sessions/login")
    Call<JsonObject> login(@Body User user);
}
