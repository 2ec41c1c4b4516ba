/*
 * Checks the launch path. The application's Pokémon list must be loaded, and SplashActivity must
 * choose LoginActivity or MainActivity by whether a Facebook id is stored. nextScreenOf waits
 * until the splash has queued a start and then consumes it. The splash must hold for at least 400
 * ms unless back is pressed. Back must bring the next screen sooner and finish the splash, without
 * a second start.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranovio.gofindp.app.GoFindApp;
import com.dranovio.gofindp.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    private Intent nextScreenOf(SplashActivity splash) throws Exception {
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theAppStartsAndTheSplashOpensLoginWithoutAStoredFacebookId() throws Exception {
        assertEquals(151, GoFindApp.getPokemons().size());
        // Index 24 is the 25th entry, which matches the Pokémon id 25 used for Pikachu elsewhere.
        assertEquals("Pikachu", GoFindApp.getPokemons().get(24).getName());

        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class).setup()).get();
        long start = System.currentTimeMillis();
        Intent next = nextScreenOf(splash);
        assertTrue(System.currentTimeMillis() - start >= 400);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSplashOpensTheMainScreenForAStoredFacebookId() throws Exception {
        new AppPreferences(app).setFacebookId("42");
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class).setup()).get();
        assertEquals(MainActivity.class.getName(), nextScreenOf(splash).getComponent().getClassName());
    }

    @Test
    public void backCutsTheSplashShortAndStillOpensTheNextScreen() throws Exception {
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class).setup()).get();
        long start = System.currentTimeMillis();
        splash.onBackPressed();
        Intent next = nextScreenOf(splash);
        // Under 400 ms shows that the back press itself triggered the start, not the splash timer.
        assertTrue(System.currentTimeMillis() - start < 400);
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A null here shows that the back press and the timer together started only one screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
