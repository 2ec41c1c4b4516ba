/*
 * Constructing one hides the progress dialog as a side effect.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.util.DialogUtils;

public class AppStarter {
    public AppStarter() {
        DialogUtils.hideProgress();
    }
}
