/*
 * Waits out the splash delay on a background thread, then starts MainActivity if a Facebook id is
 * stored or LoginActivity otherwise, with a fade animation and a cleared task.
 */
package com.dranovio.gofindp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import com.dranovio.gofindp.util.AppPreferences;

import timber.log.Timber;

class SplashThread
    extends Thread {

    final SplashActivity activity;
    final AppPreferences session;

    SplashThread(final SplashActivity activity, final AppPreferences session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            // With splashDelay 500 the loop below sleeps five times for 100 ms; waited goes 100,
            // 200 and so on up to 500, and then the loop ends.
            int waited = 0;
            // Splash screen pause time
            while (waited < activity.splashDelay) {
                sleep(100);
                waited += 100;
            }
        } catch (InterruptedException e) {
            // The finally block below still runs after an interrupt, so the next screen is
            // launched either way.
            activity.finish();
        } finally {
            try {
                Intent intent;

                if (!session.getFacebookId().equals("")) {
                    // Launch main activity
                    intent = new Intent(activity, MainActivity.class);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }

                // Clearing the task removes the splash screen from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                activity.startActivity(intent, bundle);
            } catch (Exception e) {
                // Any exception while choosing or starting the next screen is only logged.
                Timber.d("Exception %s", e.getMessage());
            }
        }
    }
}
