/*
 * Follows MainActivity's location permission flow when the user refuses. tapOnRationale presses a
 * button on the latest AlertDialog and idles, so the activity's reaction runs before the next
 * check. startedActions drains every queued start intent and keeps their actions. The first test
 * expects three things: declining the rationale shows a new dialog, two accepted rationales
 * re-request with code 69, and only the third opens the app details settings. The second test
 * holds only one of the LOCATION permissions and answers the request as cancelled.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionTest extends AppTest {

    private static Dialog tapOnRationale(int button) {
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(button).performClick();
        idle();
        return rationale;
    }

    private static List<String> startedActions(Activity activity) {
        List<String> actions = new ArrayList<>();
        // The loop runs until the queue is empty, so each call consumes what it saw, and a later
        // call sees only newer starts.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void aDeniedLocationIsAskedTwiceMoreThenTheAppSettingsOpen() throws Exception {
        loggedIn("42");
        shadowOf(app).denyPermissions(LOCATION);
        MainActivity main = mainScreen().get();
        answerPermissions(main, false);

        Dialog first = tapOnRationale(DialogInterface.BUTTON_NEGATIVE);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        for (int retry = 1; retry <= 2; retry++) {
            tapOnRationale(DialogInterface.BUTTON_POSITIVE);
            assertEquals(69, shadowOf(main).getLastRequestedPermission().requestCode);
            answerPermissions(main, false);
        }
        // After two retries no settings screen may have opened. The third positive tap must then
        // start exactly one intent, with the details-settings action.
        assertFalse(startedActions(main).contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        tapOnRationale(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), startedActions(main));
    }

    @Test
    public void onlyTheApproximateLocationIsNoGrantAndACancelledAnswerAsksAgain() throws Exception {
        loggedIn("42");
        shadowOf(app).denyPermissions(LOCATION[0]);
        shadowOf(app).grantPermissions(LOCATION[1]);
        MainActivity main = mainScreen().get();
        // With the first LOCATION entry denied and the second granted, the activity must still
        // start something for a result. That intent is answered as cancelled, which must bring up
        // a dialog again.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(69, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
