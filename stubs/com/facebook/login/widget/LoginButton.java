/*
 * Stand-in for the Facebook SDK's login button: a click signs in the account of DeviceAccount
 * (onSuccess), or cancels when the device has none.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.DeviceAccount;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(view -> logIn());
    }

    public void setReadPermissions(List<String> permissions) {
        // The stand-in account grants whatever is asked.
    }

    @SuppressWarnings("unchecked")
    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callback = callback;
    }

    /**
     * Answers at once on the click, where the SDK opens the Facebook login dialog and reports back
     * through the CallbackManager from onActivityResult.
     */
    private void logIn() {
        String token = DeviceAccount.token();
        if (token == null) {
            callback.onCancel();
        } else {
            AccessToken.setCurrentAccessToken(new AccessToken(token));
            callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        }
    }
}
