/*
 * Checks that the gym and pokestop buttons place an object at the device's current fix. Each add
 * goes from the main screen's button to the form, picks a photo, saves and returns to the main
 * screen. The test then waits for the map's markers and the toast. A second gym at the same spot
 * gets the server's refusal and no new marker.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddPlaceTest extends AppTest {

    private ActivityController<MainActivity> main;

    /**
     * Taps the button, lets the next fix come, and saves the form that opens with a photo.
     */
    private void add(int button, int type, String name) throws Exception {
        main.get().findViewById(button).performClick();
        idle();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("type", -1));
        // Pausing and stopping the main screen, then restarting and resuming it after the form is
        // destroyed, plays leaving the map and coming back to it.
        main.pause().stop();
        ActivityController<AddMarkerActivity> controller = track(Robolectric.buildActivity(AddMarkerActivity.class, intent).setup());
        AddMarkerActivity add = controller.get();
        idle();
        assertEquals(name, ((TextView) add.findViewById(R.id.object_name)).getText().toString());
        AddPokemonTest.pickPhoto(add);
        add.findViewById(R.id.btn_save).performClick();
        controller.pause().stop().destroy();
        main.restart().resume();
    }

    @Test
    public void aGymAndAPokestopAreMarkedAtTheCurrentLocation() throws Exception {
        loggedIn("42");
        deviceAt(location(48.85, 2.35));
        main = mainScreen();
        moveTo(location(48.85, 2.35));
        await(() -> backend.lastBody("world/catch_em_all") != null);
        GoogleMap map = map(main.get());

        // The device moves before adding, so the gym's marker must be at 48.86 and not at the
        // first fix, 48.85.
        deviceAt(location(48.86, 2.36));
        add(R.id.fab_gym, 2, "Gym");
        await(() -> map.getMarkers().size() == 1);
        assertEquals("Gym", map.getMarkers().get(0).getTitle());
        assertEquals(48.86, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(app.getString(R.string.successfully_marked), ShadowToast.getTextOfLatestToast());

        add(R.id.fab_pokestop, 3, "Pokestop");
        await(() -> map.getMarkers().size() == 2);
        JsonObject sent = backend.lastBody("world/mark_pokestop");
        assertEquals(2.36, sent.get("longitude").getAsDouble(), 1e-9);
        assertTrue(sent.get("image").getAsString().startsWith("data:image/jpg;base64,"));

        ShadowToast.reset();
        // Same kind of object at the same place: the server refuses it, its message is shown as
        // the toast, and the map keeps its two markers.
        add(R.id.fab_gym, 2, "Gym");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gym already exists here", ShadowToast.getTextOfLatestToast());
        assertEquals(2, map.getMarkers().size());
    }
}
