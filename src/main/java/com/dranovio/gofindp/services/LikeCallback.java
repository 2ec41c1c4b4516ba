/*
 * Handles the reply to a like request. A success posts a SearchEvent, an error numbered 404 posts
 * a TitleEvent named after the marker type with "Wild" removed, and any other error gets no
 * reaction. An HTTP error status or a network failure posts AppStarter.
 */
package com.dranovio.gofindp.services;

import com.google.gson.JsonObject;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.SearchEvent;
import com.dranovio.gofindp.events.TitleEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

final class LikeCallback implements Callback<JsonObject> {

    final String type;

    LikeCallback(String type) {
        this.type = type;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // An HTTP error status comes without a body: it counts as a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (!response.body().get("error").getAsBoolean()) {
            EventBus.getDefault().post(new SearchEvent());
        } else if (response.body().get("response_number").getAsInt() == 404) {
            // For example, a type of "WildPokemon" becomes "Pokemon".
            EventBus.getDefault().post(new TitleEvent(type.replace("Wild", "")));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        EventBus.getDefault().post(new AppStarter());
    }
}
