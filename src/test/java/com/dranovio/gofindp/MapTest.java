/*
 * Exercises how the main screen fills its map. world seeds the backend with objects, and deviceAt
 * and moveTo deliver a fix. The activity's request to world/catch_em_all then comes back as
 * markers on the map from map(...). The tests cover a first fix after a late permission grant, a
 * sticky WorldEvent posted before the activity exists, the reload button's five-second limit, and
 * the refusal of every action under a mocked fix.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.dranovio.gofindp.events.WorldEvent;
import com.dranovio.gofindp.services.CatchEmAllService;
import com.dranovio.gofindp.util.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MapTest extends AppTest {

    /**
     * Titles come in getMarkers order. Callers use containsAll, so that order does not matter.
     */
    static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void firstFixAfterThePermissionLoadsTheWorldOntoTheMap() throws Exception {
        loggedIn("42");
        world("WildPokemon 25 Pikachu 48.8501 2.3501", "Gym 48.851 2.351", "Pokestop 48.9 2.4");
        deviceAt(location(48.85, 2.35));
        shadowOf(app).denyPermissions(LOCATION);
        ActivityController<MainActivity> main = mainScreen();

        // Location is denied at start, so the activity must request it with code 69. The grant and
        // the positive answer then stand in for the user accepting.
        assertEquals(69, shadowOf(main.get()).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(LOCATION);
        answerPermissions(main.get(), true);
        moveTo(location(48.85, 2.35));

        GoogleMap map = map(main.get());
        await(() -> map.getMarkers().size() == 3);
        // Wild entries are titled by the Pokémon name and the other objects by their type word,
        // and each marker must carry a bitmap icon.
        assertTrue(titles(map).containsAll(List.of("Pikachu", "Gym", "Pokestop")));
        for (Marker marker : map.getMarkers()) {
            assertNotNull(marker.getIcon().getBitmap());
        }
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        assertEquals(48.85, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals("48.85", new AppPreferences(app).getUserCurrentLat());
    }

    @Test
    public void aWorldThatCameBeforeTheMapIsPlacedOnceTheMapIsReady() throws Exception {
        loggedIn("42");
        world("Gym 48.851 2.351");
        // The service is called directly, before any activity exists, and the test waits for its
        // sticky WorldEvent. The activity built afterwards must place that event's object without
        // a new fix.
        CatchEmAllService.catchEmAll(location(48.85, 2.35));
        await(() -> EventBus.getDefault().getStickyEvent(WorldEvent.class) != null);

        GoogleMap map = map(mainScreen().get());
        await(() -> map.getMarkers().size() == 1);
    }

    @Test
    public void reloadRunsAtMostOnceInFiveSeconds() throws Exception {
        loggedIn("42");
        deviceAt(location(48.85, 2.35));
        ActivityController<MainActivity> main = mainScreen();
        moveTo(location(48.85, 2.35));
        GoogleMap map = map(main.get());
        await(() -> backend.lastBody("world/catch_em_all") != null);
        // Six seconds moves past the window opened by the automatic load, so the first reload
        // click is accepted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));

        world("Gym 48.851 2.351");
        main.get().findViewById(R.id.fab_reload).performClick();
        await(() -> map.getMarkers().size() == 1);

        world("Pokestop 48.9 2.4");
        // Only four seconds have passed since the accepted reload, so this click must be ignored.
        // The sleep and idle give any wrongly started request time to land before the marker count
        // is checked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        main.get().findViewById(R.id.fab_reload).performClick();
        Thread.sleep(300);
        idle();
        assertEquals(1, map.getMarkers().size());

        // This brings the total to five seconds, which must be enough, and the map then holds two
        // markers.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.get().findViewById(R.id.fab_reload).performClick();
        await(() -> map.getMarkers().size() == 2);
    }

    @Test
    public void aMockLocationRefusesEveryMapAction() throws Exception {
        loggedIn("42");
        Location fake = location(48.85, 2.35);
        fake.setMock(true);
        deviceAt(fake);
        ActivityController<MainActivity> main = mainScreen();
        moveTo(fake);
        await(() -> new AppPreferences(app).isFromMock());
        // The clock is moved past the reload window, so a refusal below cannot come from the time
        // limit instead of the mocked fix.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));

        for (int id : new int[]{R.id.fab_reload, R.id.fab_gym, R.id.fab_pokestop, R.id.fab_pokemon}) {
            // Toasts are reset per button, so each check sees only the toast from its own click.
            ShadowToast.reset();
            main.get().findViewById(id).performClick();
            idle();
            assertEquals(app.getString(R.string.fake_location), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
