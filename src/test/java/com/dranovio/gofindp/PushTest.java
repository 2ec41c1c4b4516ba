/*
 * Feeds Firebase messages and token refreshes to the app's services. push builds a message of the
 * given type whose extras describe a Pikachu at 48.86, 2.35, hands it to a freshly set up
 * messaging service, and idles. The tests expect several things: the service leaves EventBus after
 * handling, and a foreground MainActivity places the sighting with a toast. A stopped activity
 * gets a notification instead, and nothing happens without a login or for type 1. A refreshed
 * token is kept in Paper for the next login.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.androidmapsextensions.GoogleMap;
import com.dranovio.gofindp.services.GOFindFirebaseInstanceIdService;
import com.dranovio.gofindp.services.GOFindFirebaseMessagingService;
import com.dranovio.gofindp.util.AppPreferences;
import com.facebook.DeviceAccount;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class PushTest extends AppTest {

    /**
     * The service that took the message, so a test can see it no longer listens on the bus.
     */
    static GOFindFirebaseMessagingService push(String type) {
        String pikachu = "{\"id\": 9, \"pokemon\": {\"id\": 25, \"name\": \"Pikachu\", \"pokemon_types\": []},"
                + " \"latitude\": 48.86, \"longitude\": 2.35}";
        GOFindFirebaseMessagingService service = Robolectric.setupService(GOFindFirebaseMessagingService.class);
        // The type value selects the handling, and extras carries the sighting as JSON.
        service.onMessageReceived(new RemoteMessage(Map.of("type", type, "extras", pikachu)));
        idle();
        return service;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aSightingIsPlacedWhileTheMapListensElseNotified() throws Exception {
        loggedIn("42");
        deviceAt(location(48.85, 2.35));
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        moveTo(location(48.85, 2.35));
        await(() -> backend.lastBody("world/catch_em_all") != null);

        // The service must be off the bus once handling is over.
        assertFalse(EventBus.getDefault().isRegistered(push("0")));
        GoogleMap map = map(main);
        // With the activity in front, the sighting becomes the map's first marker plus the
        // new_pokemon_around toast, and no notification is posted.
        assertEquals("Pikachu", map.getMarkers().get(0).getTitle());
        assertEquals(app.getString(R.string.new_pokemon_around), ShadowToast.getTextOfLatestToast());
        assertTrue(notifications().isEmpty());

        // After pause and stop, the same push must produce a notification, and the map keeps its
        // single marker.
        controller.pause().stop();
        push("0");
        assertEquals(1, map.getMarkers().size());
        Notification notification = notifications().get(0);
        // 48.86 against 48.85 at the same longitude is 0.01 degree of latitude, about 1.11 km,
        // which the text shows after the name.
        assertEquals("Pikachu - ~1.11km", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushesWaitForALoginAndOtherTypesAreIgnored() {
        // Here a location is stored but no login: the type 0 push must still leave the service
        // unregistered. After logging in, a type 1 push must post nothing.
        new AppPreferences(app).setUserCurrentLat("48.85");
        new AppPreferences(app).setUserCurrentLong("2.35");
        assertFalse(EventBus.getDefault().isRegistered(push("0")));
        new AppPreferences(app).setUserLogged(true);
        push("1");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aRefreshedTokenIsStoredAndSentAtTheNextLogin() throws Exception {
        FirebaseInstanceId.getInstance().setToken("push-2");
        Robolectric.setupService(GOFindFirebaseInstanceIdService.class).onTokenRefresh();
        assertEquals("push-2", Paper.book().read("fcm_token", ""));

        // The instance token is changed after the refresh. Login still sends push-2, so the body
        // uses the value stored under fcm_token, not the current instance token.
        FirebaseInstanceId.getInstance().setToken("push-3");
        DeviceAccount.set("fb-token", LoginTest.PROFILE);
        LoginActivity login = track(Robolectric.buildActivity(LoginActivity.class).setup()).get();
        login.findViewById(R.id.login_button).performClick();
        await(() -> backend.lastBody("sessions/login") != null);
        assertEquals("push-2", backend.lastBody("sessions/login").get("push_token").getAsString());
    }
}
