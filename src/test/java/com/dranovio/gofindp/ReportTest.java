/*
 * Sends reports about a tapped Pokestop. pokestopShown places one Pokestop, taps it and keeps the
 * activity in a field, so it must run before report. report opens the panel, picks an option view,
 * types a comment, presses send, and then waits for a toast. It resets the toasts first, so an
 * earlier toast cannot end that wait. The tests check the world/report body, the three result
 * toasts, and that the panel closes back to the map.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends AppTest {

    private MainActivity main;

    private void pokestopShown() throws Exception {
        loggedIn("42");
        world("Pokestop 48.85 2.35");
        deviceAt(location(48.85, 2.35));
        main = mainScreen().get();
        moveTo(location(48.85, 2.35));
        GoogleMap map = map(main);
        await(() -> map.getMarkers().size() == 1);
        Marker pokestop = map.getMarkers().get(0);
        map.tapMarker(pokestop);
    }

    private void report(int option, String comment) throws Exception {
        ShadowToast.reset();
        main.findViewById(R.id.fab_report).performClick();
        idle();
        main.findViewById(option).performClick();
        idle();
        ((EditText) main.findViewById(R.id.edt_comment)).setText(comment);
        main.findViewById(R.id.btn_send).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aReportIsSentAndThanked() throws Exception {
        pokestopShown();
        report(R.id.ll_bad_picture, "  blurry  ");

        // The bad-picture option is sent as type 1 and the tapped object's kind as markeable_type.
        // The spaces around the comment must be trimmed.
        JsonObject sent = backend.lastBody("world/report");
        assertEquals("Pokestop", sent.get("markeable_type").getAsString());
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals("blurry", sent.get("comment").getAsString());
        assertEquals(app.getString(R.string.reported_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_report).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_container).getVisibility());
    }

    @Test
    public void aSecondReportIsRefusedAndAVanishedObjectIsNotFound() throws Exception {
        pokestopShown();
        report(R.id.ll_inexistent_object, "gone");
        // The second report on the same Pokestop must be refused with the reported_already toast.
        report(R.id.ll_others, "again");
        assertEquals(app.getString(R.string.reported_already), ShadowToast.getTextOfLatestToast());

        // loggedIn is repeated for the restarted backend. The report must then show the server's
        // not-found text in the toast as it came back.
        restartBackend();
        loggedIn("42");
        report(R.id.ll_others, "and again");
        assertEquals("Pokestop not found", ShadowToast.getTextOfLatestToast());
    }
}
