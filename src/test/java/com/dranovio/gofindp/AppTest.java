/*
 * Gives each test a running backend, a clean app and helpers that stand in for the player, the
 * device and other players. startBackend runs before each test and points the app at the backend
 * through a system property. Tests then call storedUser or loggedIn, deviceAt, mainScreen and
 * moveTo, and wait with await while the main looper is idled. tearDown destroys every tracked
 * screen, stops the backend and resets the static state of DeviceAccount, the push token and the
 * EventBus, so no test sees the last one's state.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.SupportMapFragment;
import com.dranovio.gofindp.fragments.MainFragment;
import com.dranovio.gofindp.pojo.User;
import com.dranovio.gofindp.services.LoginService;
import com.dranovio.gofindp.util.AppPreferences;
import com.facebook.DeviceAccount;
import com.google.firebase.iid.FirebaseInstanceId;

import backend.BackendServer;
import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Plays the host: a fresh backend replacement on 127.0.0.1 for each test, the device's location,
 * the signed-in player; and cleans up what the app leaves in static state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A 1x1 PNG.
     */
    protected static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    protected static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * It is 0 until the first start. After each start it holds the port read from the backend's
     * base URL, and the next start, in this test or a later one, asks for that port.
     */
    private static int port;
    protected BackendServer backend;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(port);
        // Reads the port back from the URL, so restartBackend brings a new server up at the
        // address the app already uses.
        port = java.net.URI.create(backend.baseUrl()).getPort();
        System.setProperty("gofindp.base_url", backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The server loses everything it knew: a fresh one on the same port.
     */
    protected void restartBackend() throws Exception {
        backend.stop();
        backend = BackendServer.start(port);
    }

    @After
    public void tearDown() throws Exception {
        idle();
        for (ActivityController<?> controller : controllers) {
            // A test may already have destroyed a screen, so only live ones are driven through
            // pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
        DeviceAccount.clear();
        FirebaseInstanceId.getInstance().setToken(null);
        // Clearing EventBus's static default instance makes the next getDefault build a new bus.
        // Subscribers registered in one test, such as AddPokemonTest, then never receive the next
        // test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected <T extends android.app.Activity> ActivityController<T> track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    /**
     * Idles the main looper until the condition holds, letting background work (HTTP, jobs) come
     * back.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // A 10-second budget: each pass idles the looper, checks the condition and sleeps 10 ms,
        // so results from other threads can land between checks. On timeout the assertion fails
        // with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A player who logged in before: stored user, known to the server, session marked.
     */
    protected User loggedIn(String facebookId) throws Exception {
        User user = storedUser(facebookId);
        // Sends a real login and waits until the backend has received sessions/login, so the
        // backend knows the player before the test goes on.
        LoginService.login(user);
        await(() -> backend.lastBody("sessions/login") != null);
        return user;
    }

    /**
     * A player the app remembers but the server doesn't know.
     */
    protected User storedUser(String facebookId) {
        User user = new User();
        user.setFacebook_id(facebookId);
        // The token is "token-" plus the id, e.g. token-42, the same form post uses for the other
        // player, token-other.
        user.setAccess_token("token-" + facebookId);
        // The user is saved under current_user and AppPreferences marks the session, with no call
        // to the server.
        Paper.book().write("current_user", user);
        AppPreferences session = new AppPreferences(app);
        session.setFacebookId(facebookId);
        session.setUserLogged(true);
        return user;
    }

    /**
     * Another player's call to the server, to set the world up.
     */
    protected JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Token token=token-other,facebook_id=other");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reads the whole reply as one JSON object. A reply that is not an object fails in
        // getAsJsonObject, and an error status makes getInputStream throw.
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Another player has marked objects: "WildPokemon 25 lat lng", "Gym lat lng", "Pokestop lat lng".
     */
    protected void world(String... objects) throws Exception {
        // Logs "other" in first, because every post below is signed as that player.
        post("sessions/login", "{\"facebook_id\": \"other\", \"access_token\": \"token-other\"}");
        for (String object : objects) {
            // Splits on single spaces: "WildPokemon 25 Pikachu 48.8501 2.35" gives id 25, name
            // Pikachu, then latitude and longitude. Gym and pokestop strings carry just the two
            // coordinates.
            String[] part = object.split(" ");
            if (part[0].equals("WildPokemon")) {
                post("world/mark_pokemon", "{\"pokemon\": {\"id\": " + part[1] + ", \"name\": \"" + part[2]
                        + "\", \"pokemon_types\": [{\"type\": {\"name\": \"electric\"}}]}, \"latitude\": " + part[3]
                        + ", \"longitude\": " + part[4] + ", \"image\": \"data:image/png;base64," + PHOTO + "\"}");
            } else {
                post(part[0].equals("Gym") ? "world/mark_gym" : "world/mark_pokestop", "{\"latitude\": " + part[1]
                        + ", \"longitude\": " + part[2] + ", \"image\": \"data:image/png;base64," + PHOTO + "\"}");
            }
        }
    }

    protected static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * The device has the GPS on, knows where it is and lets the app use it.
     */
    protected void deviceAt(Location location) {
        // Grants both location permissions, so a permission check finds them granted.
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * The player answers the system's permission dialog.
     */
    protected static void answerPermissions(Activity activity, boolean granted) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The same answer is given for both permissions in LOCATION, in the order they are listed.
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", LOCATION)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        // Delivers the answer as the result of the permission request the activity started, then
        // idles so the activity handles it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        idle();
    }

    protected void moveTo(Location location) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Sets the last known fix too, so code that asks for it and code that listens for updates
        // both see the new place.
        shadowOf(manager).simulateLocation(location);
    }

    protected ActivityController<MainActivity> mainScreen() {
        return track(Robolectric.buildActivity(MainActivity.class).setup());
    }

    protected static MainFragment mapTab(MainActivity activity) {
        // Takes the map tab as the first fragment of the activity's fragment manager; ListTest
        // takes the list from the second.
        return (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    protected static GoogleMap map(MainActivity activity) {
        return ((SupportMapFragment) mapTab(activity).getChildFragmentManager().findFragmentById(R.id.map)).getExtendedMap();
    }
}
