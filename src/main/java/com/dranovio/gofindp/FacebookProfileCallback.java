/*
 * Handles the Graph "me" response. On success it shows a progress dialog, parses the JSON with
 * Gson into a UserFaceBookInformation stored on the LoginActivity, and posts PostLoginRunnable,
 * which saves and sends the user. Errors are only logged.
 */
package com.dranovio.gofindp;

import android.os.Handler;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.dranovio.gofindp.pojo.UserFaceBookInformation;
import com.dranovio.gofindp.util.DialogUtils;

import org.json.JSONObject;

import timber.log.Timber;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final FacebookLoginCallback callback;

    FacebookProfileCallback(final FacebookLoginCallback fbLogin) {
        this.callback = fbLogin;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {

        if (response.getError() == null) {

            DialogUtils.showProgress(callback.loginActivity, callback.loginActivity.getString(R.string.connecting_to_server));

            // Must be set before the runnable is posted, because saveCurrentUser reads this field.
            callback.loginActivity.facebookInformation = new Gson().fromJson(object.toString(), UserFaceBookInformation.class);

            // A no-argument Handler binds to the calling thread's Looper, so saveCurrentUser runs
            // on that thread after this callback returns.
            Handler uiHandler = new Handler();
            uiHandler.post(new PostLoginRunnable(this));

            Timber.d(response.toString());

        } else {
            Timber.d(response.getError().getErrorMessage());
        }
    }
}
