/*
 * Closes the LoginActivity when a dialog it is attached to is cancelled, such as the Play Services
 * check dialog.
 */
package com.dranovio.gofindp;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {

    final LoginActivity loginActivity;

    @Override
    public void onCancel(DialogInterface dialog) {
        loginActivity.finish();
    }

    LoginCancelListener(LoginActivity la) {
        this.loginActivity = la;
    }
}
