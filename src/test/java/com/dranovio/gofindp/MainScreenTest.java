/*
 * Covers the main screen's logout, back-button and refused-session paths. Each test seeds state
 * through AppTest helpers, opens MainActivity, and then inspects what the activity produces: the
 * dialogs, toasts, AppPreferences values and next started intent. assertOpensLogin is the shared
 * final check: whenever the session ends, LoginActivity must be started with NEW_TASK and
 * CLEAR_TASK together, so no earlier screen stays on the back stack.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.androidmapsextensions.GoogleMap;
import com.dranovio.gofindp.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainScreenTest extends AppTest {

    /**
     * Consumes the next started intent, so it checks each start only once. The flags are compared
     * for exact equality, so any added flag also fails the check.
     */
    private static void assertOpensLogin(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void logoutAsksAndYesClearsTheSession() throws Exception {
        loggedIn("42");
        MainActivity main = mainScreen().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals("Map", tabs.getTabAt(0).getText().toString());
        assertEquals("List", tabs.getTabAt(1).getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer must leave the session intact, so the stored Facebook id still reads
        // 42 afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("42", new AppPreferences(app).getFacebookId());

        shadowOf(main).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive answer the id reads back as an empty string and the logged-in flag is
        // false.
        assertEquals("", new AppPreferences(app).getFacebookId());
        assertFalse(new AppPreferences(app).isUserLogged());
        assertOpensLogin(main);
    }

    @Test
    public void backClosesOneReportLayerThenAsksForASecondPressWithinTwoSeconds() throws Exception {
        loggedIn("42");
        world("Gym 48.85 2.35");
        deviceAt(location(48.85, 2.35));
        MainActivity main = mainScreen().get();
        moveTo(location(48.85, 2.35));
        GoogleMap map = map(main);
        await(() -> map.getMarkers().size() == 1);
        map.tapMarker(map.getMarkers().get(0));
        main.findViewById(R.id.fab_report).performClick();
        idle();
        // Opening the report panel and picking the others option exposes the comment card. Each
        // back press after that must remove one layer: first the comment card, then the options
        // card, then the whole report panel.
        main.findViewById(R.id.ll_others).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_report_comment).getVisibility());

        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_report_options).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.cv_report_comment).getVisibility());
        main.onBackPressed();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_report).getVisibility());

        // With no layer left, the first press only shows the press-again toast. Advancing the main
        // looper by 2000 ms means the next press does not finish the activity; only the press
        // after that one does.
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSessionTheServerRefusesForcesLogout() throws Exception {
        // Only storedUser is used here, not loggedIn. The assertions expect the request made after
        // the first fix to be refused, which yields the invalid_session toast, an empty Facebook
        // id and a return to login.
        storedUser("42");
        deviceAt(location(48.85, 2.35));
        MainActivity main = mainScreen().get();
        moveTo(location(48.85, 2.35));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.invalid_session), ShadowToast.getTextOfLatestToast());
        assertEquals("", new AppPreferences(app).getFacebookId());
        assertOpensLogin(main);
    }
}
