/*
 * Receives the Facebook login result for LoginActivity and, on success, asks the Graph API for the
 * user's own profile, handing the reply to FacebookProfileCallback. Cancel and error results are
 * ignored, so the login screen simply stays open.
 */
package com.dranovio.gofindp;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginActivity loginActivity;

    FacebookLoginCallback(LoginActivity la) {
        this.loginActivity = la;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        requestProfile(loginResult);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {

    }

    /**
     * Builds a "me" request with the fresh access token and the listed profile fields, then runs
     * it asynchronously; the answer arrives in FacebookProfileCallback.onCompleted.
     */
    public void requestProfile(final LoginResult loginResult) {

        final GraphRequest.GraphJSONObjectCallback meCallback = new FacebookProfileCallback(this);

        GraphRequest request =
            GraphRequest.newMeRequest(
                loginResult.getAccessToken(), meCallback
            );

        Bundle parameters = new Bundle();
        parameters.putString("fields", "link, id,gender,first_name,age_range,last_name, name,picture.type(large), email");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
