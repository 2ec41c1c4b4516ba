/*
 * Handles the reply to a report. A success posts a SettingsEvent, error 600 posts a ProfileEvent,
 * and error 404 posts a TitleEvent carrying the reported marker's type. Other error numbers get no
 * reaction, while HTTP error statuses and network failures post AppStarter.
 */
package com.dranovio.gofindp.services;

import com.google.gson.JsonObject;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.ProfileEvent;
import com.dranovio.gofindp.events.SettingsEvent;
import com.dranovio.gofindp.events.TitleEvent;
import com.dranovio.gofindp.pojo.Report;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

final class ReportCallback implements Callback<JsonObject> {

    /**
     * Kept only so that the 404 branch can name the marker type that was reported.
     */
    final Report report;

    ReportCallback(Report report) {
        this.report = report;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // An HTTP error status comes without a body: it counts as a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        JsonObject jsonObject = response.body();
        if (!jsonObject.get("error").getAsBoolean()) {
            EventBus.getDefault().post(new SettingsEvent());
        } else {
            // response_number is read only when "error" is true.
            int responseNumber = jsonObject.get("response_number").getAsInt();
            if (responseNumber == 600) {
                EventBus.getDefault().post(new ProfileEvent());
            } else if (responseNumber == 404) {
                EventBus.getDefault().post(new TitleEvent(report.getMarkeable_type()));
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        EventBus.getDefault().post(new AppStarter());
    }
}
