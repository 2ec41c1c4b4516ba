/*
 * Stand-in for the Facebook SDK's Graph request: only "me", answered from DeviceAccount on the
 * main thread, as the SDK answers.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        // The stand-in answers with the whole profile, whatever fields are asked.
    }

    /**
     * The SDK's executeAsync returns a GraphRequestAsyncTask and goes over the network; this one
     * returns nothing and answers from DeviceAccount on a later pass of the main looper.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        if (accessToken == null || DeviceAccount.token() == null || !DeviceAccount.token().equals(accessToken.getToken())) {
            callback.onCompleted(null, new GraphResponse(null, new FacebookRequestError("nobody is signed in with this token")));
            return;
        }
        try {
            callback.onCompleted(new JSONObject(DeviceAccount.profile), new GraphResponse(DeviceAccount.profile, null));
        } catch (JSONException e) {
            callback.onCompleted(null, new GraphResponse(null, new FacebookRequestError(e.getMessage())));
        }
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
