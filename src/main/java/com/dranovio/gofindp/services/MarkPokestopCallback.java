/*
 * Handles the reply to marking a Pokestop. A success posts a sticky MarkerUpdatedEvent with the
 * returned Pokestop, error 403 posts a QueryEvent for "Pokestop", and error 501 posts a RaidEvent.
 * Other error numbers get no reaction, while HTTP error statuses and network failures post
 * AppStarter.
 */
package com.dranovio.gofindp.services;

import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.MarkerUpdatedEvent;
import com.dranovio.gofindp.events.QueryEvent;
import com.dranovio.gofindp.events.RaidEvent;
import com.dranovio.gofindp.pojo.Pokestop;
import com.dranovio.gofindp.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

final class MarkPokestopCallback implements Callback<Pokestop> {
    @Override
    public void onResponse(Call<Pokestop> call, Response<Pokestop> response) {
        // Hiding the progress dialog first covers every outcome that arrives as a response,
        // successful or not.
        DialogUtils.hideProgress();
        // An HTTP error status comes without a body: it counts as a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        Pokestop pokestop = response.body();
        if (!pokestop.hasError()) {
            // Posted sticky, so a screen that registers after the reply still receives the updated
            // marker.
            EventBus.getDefault().postSticky(new MarkerUpdatedEvent(pokestop));
        } else {
            switch (pokestop.getResponse_number()) {
                case 403:
                    EventBus.getDefault().post(new QueryEvent("Pokestop"));
                    break;
                case 501:
                    EventBus.getDefault().post(new RaidEvent());
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<Pokestop> call, Throwable t) {
        EventBus.getDefault().post(new AppStarter());
    }
}
