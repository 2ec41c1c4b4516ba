/*
 * Drives the Facebook login screen end to end. A device account and a push token are seeded, the
 * login button is clicked, and the test waits until the activity has queued its next screen. It
 * then checks four things: the body the backend received at sessions/login, the user stored with
 * Paper under current_user, the session values in AppPreferences, and that LoginActivity started
 * MainActivity and finished itself.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dranovio.gofindp.pojo.User;
import com.dranovio.gofindp.util.AppPreferences;
import com.facebook.DeviceAccount;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    /**
     * Shared with PushTest. The login body's facebook_id is expected to come from the id here, and
     * profile_picture from the nested picture.data.url.
     */
    static final String PROFILE = "{\"id\": \"1234\", \"name\": \"Ash Ketchum\", \"gender\": \"male\","
            + " \"link\": \"https://facebook.example/ash\", \"email\": \"ash@example.com\","
            + " \"picture\": {\"data\": {\"url\": \"https://facebook.example/ash.jpg\"}}}";

    @Test
    public void aFacebookLoginRegistersThePlayerAndOpensTheMainScreen() throws Exception {
        DeviceAccount.set("fb-token", PROFILE);
        FirebaseInstanceId.getInstance().setToken("push-1");
        LoginActivity login = track(Robolectric.buildActivity(LoginActivity.class).setup()).get();

        login.findViewById(R.id.login_button).performClick();
        // The test waits for a started activity because the login request completes
        // asynchronously, not within the click. Peek leaves the intent queued for the
        // getNextStartedActivity check at the end.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        JsonObject sent = backend.lastBody("sessions/login");
        assertEquals("1234", sent.get("facebook_id").getAsString());
        assertEquals("fb-token", sent.get("access_token").getAsString());
        assertEquals("push-1", sent.get("push_token").getAsString());
        assertEquals("https://facebook.example/ash.jpg", sent.get("profile_picture").getAsString());
        assertEquals("1234", Paper.book().read("current_user", new User()).getFacebook_id());
        AppPreferences session = new AppPreferences(app);
        assertTrue(session.isUserLogged());
        assertEquals("1234", session.getFacebookId());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
