/*
 * Stand-in for the Facebook SDK's login manager.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK's logOut also clears the current Profile; this one clears only the token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
