package com.dranovio.gofindp.services;

import com.google.gson.GsonBuilder;
import com.dranovio.gofindp.pojo.User;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Retrofit requires the base URL to end in "/" so relative paths resolve below it. The system
     * property gofindp.base_url points the app at another server.
     */
    private static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(System.getProperty("gofindp.base_url", "https://backend.example/"))
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));

    /**
     * These builders are static and shared, and every call builds a fresh client and Retrofit from
     * them. An authenticated call adds its interceptor to a copy, so no user's token stays behind.
     */
    private static final OkHttpClient.Builder clientBuilder =
            new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);

    public static <S> S create(Class<S> serviceClass) {
        OkHttpClient client = clientBuilder.build();
        Retrofit retrofit = retrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createAuthenticated(Class<S> serviceClass, final User user) {
        // The header is added only when the user has a token; otherwise this matches create.
        OkHttpClient.Builder authenticatedBuilder = clientBuilder.build().newBuilder();
        if (user.getAccess_token() != null) {
            authenticatedBuilder.addInterceptor(new AuthInterceptor(user));
        }
        OkHttpClient client = authenticatedBuilder.build();
        Retrofit retrofit = retrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }
}
