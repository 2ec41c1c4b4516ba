/*
 * Reopens the permission rationale dialog whenever it is cancelled, so dismissing it brings it
 * straight back.
 */
package com.dranovio.gofindp.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnCancelListener {
    final PermissionRequester requester;

    CancelClickListener(PermissionRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        requester.showRationaleDialog();
    }
}
