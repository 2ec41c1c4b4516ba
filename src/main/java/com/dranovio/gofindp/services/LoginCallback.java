package com.dranovio.gofindp.services;

import com.google.gson.JsonObject;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.FilterEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The reply's "error" member decides the outcome. Only the non-error branch yields a FilterEvent,
 * and error replies get no reaction. A network failure or an HTTP error status yields AppStarter.
 */
final class LoginCallback implements Callback<JsonObject> {
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // An HTTP error status comes without a body: it counts as a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        JsonObject user = response.body();
        if (!user.get("error").getAsBoolean()) {
            EventBus.getDefault().post(new FilterEvent());
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        EventBus.getDefault().post(new AppStarter());
    }
}
