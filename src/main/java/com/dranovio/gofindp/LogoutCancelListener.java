/*
 * Cancel listener for the logout confirmation dialog; cancelling does nothing, so the user stays
 * logged in.
 */
package com.dranovio.gofindp;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity mainActivity;

    LogoutCancelListener(MainActivity ma) {
        this.mainActivity = ma;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
