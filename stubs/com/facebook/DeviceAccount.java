/*
 * Stand-in for the Facebook SDK: the Facebook account signed in on this device, set by whoever
 * plays the host (a test, the start example). The real SDK reads it from the Facebook app.
 */
package com.facebook;

public final class DeviceAccount {

    static String token;
    static String profile;

    private DeviceAccount() {
    }

    /**
     * @param accessToken the token a login hands out
     * @param profileJson what the Graph "me" request answers with
     */
    public static void set(String accessToken, String profileJson) {
        token = accessToken;
        profile = profileJson;
    }

    public static String token() {
        return token;
    }

    public static void clear() {
        token = null;
        profile = null;
        AccessToken.setCurrentAccessToken(null);
    }
}
