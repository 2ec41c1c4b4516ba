/*
 * Stores user session values: the Facebook id, push token and current latitude/longitude go as
 * strings into a private preferences file, while the logged-in and mock-location flags go into the
 * app's default preferences. Every setter writes synchronously with commit. logout empties both
 * stores and signs out of Facebook Login, so afterwards every getter returns its default.
 */
package com.dranovio.gofindp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.login.LoginManager;

import timber.log.Timber;

/**
 * Helper class used to manage application preferences
 */
public class AppPreferences {

    private final SharedPreferences prefs;
    /**
     * One editor is created once and shared by every setter on the private file; each put is
     * followed by commit so no change stays pending.
     */
    private final SharedPreferences.Editor editor;
    private final SharedPreferences defaultPrefs;


    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("PartOnApp", Context.MODE_PRIVATE);
        editor = prefs.edit();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setFacebookId(String id) {
        editor.putString("facebook_id", id);
        editor.commit();
    }

    public String getFacebookId() {
        return prefs.getString("facebook_id", "");
    }

    public void setPushToken(String pushToken) {
        editor.putString("push_token", pushToken);
        editor.commit();
    }

    public void setUserCurrentLat(String lat) {
        editor.putString("user_current_lat", lat);
        editor.commit();
    }

    public String getUserCurrentLat() {
        return prefs.getString("user_current_lat", "");
    }

    public void setUserCurrentLong(String lon) {
        editor.putString("user_current_long", lon);
        editor.commit();
    }

    public String getUserCurrentLong() {
        return prefs.getString("user_current_long", "");
    }

    public void logout() {
        Timber.d("Logout");
        // Clearing through the editor removes every key in the private file, including keys this
        // class never sets.
        editor.clear();
        editor.commit();
        defaultPrefs.edit().clear().commit();
        LoginManager.getInstance().logOut();
    }

    public boolean isUserLogged() {
        return defaultPrefs.getBoolean("user_logged", false);
    }

    public void setUserLogged(boolean logged) {
        defaultPrefs.edit().putBoolean("user_logged", logged).commit();
    }

    public void setFromMock(boolean fromMock) {
        defaultPrefs.edit().putBoolean("from_mock", fromMock).commit();
    }

    public boolean isFromMock() {
        return defaultPrefs.getBoolean("from_mock", false);
    }
}
