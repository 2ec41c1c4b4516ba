/*
 * Stand-in for Firebase instance ids (a push service that can't run here): the push token is the
 * one the host last handed to this app, none until then.
 */
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /**
     * Host side: the push service hands out a new token, then calls onTokenRefresh of the app's
     * FirebaseInstanceIdService.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
