/*
 * Boots the app against the in-process backend and prints its first real screen. The backend's
 * address is set as the gofindp.base_url system property before the launcher activity is built.
 * The splash's started intent is then polled every 50 ms, with the main looper idled in between so
 * posted work runs. The intent found builds the next screen, and that screen's whole view tree is
 * walked for non-empty texts.
 */
package com.dranovio.gofindp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the host's part and no more. It starts the backend replacement on 127.0.0.1,
 * points the app at it, launches the app from its launcher intent as Android would, lets the
 * splash run out and prints the screen that opens and the texts it shows. Run by the README's
 * start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl reports the one chosen.
        BackendServer backend = BackendServer.start(0);
        System.setProperty("gofindp.base_url", backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();

        Intent next;
        // The loop has no upper bound; it ends only once the splash has queued a start.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        backend.stop();
    }

    /**
     * Depth-first, in child order. A TextView with text is printed, and an empty one prints
     * nothing. Any ViewGroup is searched through all its children.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
