/*
 * Stand-in for the Facebook SDK (a sign-in service that can't run here): the app's calls into it
 * compile and run, and the account of this device is whatever DeviceAccount holds.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        // Nothing to set up: the stand-in keeps its state in memory.
    }
}
