/*
 * Sends a login request without an Authorization header, and LoginCallback turns the asynchronous
 * reply into bus events.
 */
package com.dranovio.gofindp.services;

import com.dranovio.gofindp.pojo.User;

public class LoginService {

    public static void login(User user) {
        final LoginRetrofit service = ServiceGenerator.create(LoginRetrofit.class);
        service.login(user).enqueue(new LoginCallback());
    }
}
