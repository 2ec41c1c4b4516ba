package com.dranovio.gofindp.app;

import android.app.Application;

import com.a.a.a.v;
import com.facebook.FacebookSdk;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.NameEvent;
import com.dranovio.gofindp.events.TitleEvent;
import com.dranovio.gofindp.pojo.Pokemons;
import com.dranovio.gofindp.util.DialogUtils;
import com.dranovio.gofindp.util.JsonResourceReader;

import io.paperdb.Paper;

import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.m;

public class GoFindApp extends Application {
    private static v requestQueue;
    private static Pokemons pokemons;

    @Override
    public void onCreate() {
        super.onCreate();
        c_2.a().a(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Paper.init(this.getApplicationContext());
        initRequestQueue();
        // Loaded synchronously during startup. getPokemons returns null until this line has run.
        pokemons = new JsonResourceReader(getResources(), R.raw.pokemons_first).fromJson(Pokemons.class);
    }

    private void initRequestQueue() {
        com.a.a.a.c.a_2 configuration = new com.a.a.a.c.c_2(this)
                .a(new AppLogger(this))
                .c(1)
                .b(3)
                .d(3)
                .a(120)
                .a();
        // Held statically so callers can reach the queue without a context. It is null before
        // onCreate.
        requestQueue = new v(configuration);
    }

    public static v getRequestQueue() {
        return requestQueue;
    }

    public static Pokemons getPokemons() {
        return pokemons;
    }

    @m
    public void fcmTokenRefreshedEvent(NameEvent event) {
        // Each new value overwrites the one stored under fcm_token.
        Paper.book().write("fcm_token", event.getName());
    }

    @m
    public void retrofitFailedEvent(AppStarter event) {
        // Uses the application context, so the toast does not need an activity.
        DialogUtils.showToast(getApplicationContext(), this.getString(R.string.connection_failed));
    }

    @m
    public void objectNotFound(TitleEvent event) {
        // The event title fills the placeholder in object_not_found.
        DialogUtils.showToast(getApplicationContext(), this.getString(R.string.object_not_found, event.getTitle()));
    }
}
