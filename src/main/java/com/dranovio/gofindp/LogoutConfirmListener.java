/*
 * Click listener for the logout confirmation dialog; it logs out only when the positive button is
 * pressed, and other buttons do nothing here.
 */
package com.dranovio.gofindp;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    LogoutConfirmListener(final MainActivity ma) {
        this.mainActivity = ma;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mainActivity.logout();
        }
    }
}
