/*
 * Declares the report POST to world/report, sending the Report as a JSON body and taking the reply
 * as raw JSON.
 */
package com.dranovio.gofindp.services;

import com.google.gson.JsonObject;
import com.dranovio.gofindp.pojo.Report;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface ReportServiceRetrofit {

    @POST("world/report")
    Call<JsonObject> report(@Body Report report);
}
