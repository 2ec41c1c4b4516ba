/*
 * Handles the rationale dialog's buttons: positive asks for the permissions again or opens app
 * settings, and any other button reopens the dialog.
 */
package com.dranovio.gofindp.util;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class RetryClickListener implements DialogInterface.OnClickListener {

    final PermissionRequester requester;

    RetryClickListener(PermissionRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            requester.retryCount++;
            // retryCount is incremented first, so the first two positive clicks request again and
            // the third and later open the settings page.
            if (requester.retryCount <= 2) {
                ActivityCompat.requestPermissions(requester.activity, requester.permissions, requester.requestCode);
            } else {
                AppUtils.openAppSettings(requester.activity);
            }
        } else {
            requester.showRationaleDialog();
        }
    }
}
