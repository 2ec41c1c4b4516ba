package com.dranovio.gofindp.services;

import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.StopUpdateEvent;
import com.dranovio.gofindp.events.TitleEvent;
import com.dranovio.gofindp.events.WorldEvent;
import com.dranovio.gofindp.pojo.World;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A World without its error flag is wrapped in a WorldEvent. Only error numbers 401 and 404 get a
 * reaction; any other is ignored. A network failure or an HTTP error status yields AppStarter.
 */
final class CatchEmAllCallback implements Callback<World> {
    @Override
    public void onResponse(Call<World> call, Response<World> response) {
        // An HTTP error status comes without a body: it counts as a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        World world = response.body();
        if (!world.hasError()) {
            EventBus.getDefault().postSticky(new WorldEvent(world));
        } else {
            if (world.getResponse_number() == 401) {
                EventBus.getDefault().post(new StopUpdateEvent());
            } else if (world.getResponse_number() == 404) {
                // 404 gives a TitleEvent with an empty string.
                EventBus.getDefault().post(new TitleEvent(""));
            }
        }

    }

    @Override
    public void onFailure(Call<World> call, Throwable t) {
        EventBus.getDefault().post(new AppStarter());
        Timber.e(t.getMessage());
    }
}
