/*
 * Stops the backend after the main screen is up, then moves the device so the app has to call the
 * server. The failed connection must show as the connection_failed toast.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConnectionTest extends AppTest {

    @Test
    public void aFailedConnectionIsToldWithAToast() throws Exception {
        loggedIn("42");
        deviceAt(location(48.85, 2.35));
        mainScreen();
        backend.stop();
        moveTo(location(48.85, 2.35));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connection_failed), ShadowToast.getTextOfLatestToast());
    }
}
