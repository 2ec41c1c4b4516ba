/*
 * Shows the splash layout and hands the timed wait and the choice of the next screen to a
 * SplashThread. Pressing back interrupts that thread before the default back handling.
 */
package com.dranovio.gofindp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.dranovio.gofindp.util.AppPreferences;

public class SplashActivity extends Activity {

    final int splashDelay = 500;
    private Thread splashThread;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
         AppPreferences session = new AppPreferences(this);

        // create a thread for showing splash screen,
        splashThread = new SplashThread(this, session);

        // thread for displaying the splash screen
        splashThread.start();
    }

    @Override
    public void onBackPressed() {
        // Interrupting makes the thread's sleep throw, which ends its wait early.
        splashThread.interrupt();
        super.onBackPressed();
    }
}
