/*
 * Adds an Authorization header, built from one user's access token and Facebook id, to every
 * request that passes through the OkHttp client it is installed on.
 */
package com.dranovio.gofindp.services;

import com.dranovio.gofindp.pojo.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthInterceptor implements Interceptor {

    final User user;

    AuthInterceptor(User user) {
        this.user = user;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // header() replaces any Authorization value already on the request, and the method and
        // body are carried over unchanged. The token and id are read from the user on each
        // request, not at construction.
        Request request = original.newBuilder()
                .header("Authorization", "Token token=" + user.getAccess_token() + ",facebook_id=" + user.getFacebook_id())
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }
}
