/*
 * Sets up process-wide services when the application starts and handles app-wide EventBus events.
 * onCreate registers with the default EventBus, initializes the Facebook SDK and Paper, builds the
 * job queue, then parses the pokemons_first raw JSON into Pokemons. The static getters return null
 * until onCreate has run. The subscribers either store a token or show a toast.
 */
package com.dranovio.gofindp.app;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.FacebookSdk;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.NameEvent;
import com.dranovio.gofindp.events.TitleEvent;
import com.dranovio.gofindp.pojo.Pokemons;
import com.dranovio.gofindp.util.DialogUtils;
import com.dranovio.gofindp.util.JsonResourceReader;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoFindApp extends Application {
    private static JobManager requestQueue;
    private static Pokemons pokemons;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Paper.init(this.getApplicationContext());
        initRequestQueue();
        pokemons = new JsonResourceReader(getResources(), R.raw.pokemons_first).fromJson(Pokemons.class);
    }

    private void initRequestQueue() {
        // Keeps between one and three consumers, with a load factor of three jobs per consumer,
        // and lets an idle consumer stay alive for 120 seconds.
        Configuration configuration = new Configuration.Builder(this)
                .customLogger(new AppLogger(this))
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();
        requestQueue = new JobManager(configuration);
    }

    public static JobManager getRequestQueue() {
        return requestQueue;
    }

    public static Pokemons getPokemons() {
        return pokemons;
    }

    @Subscribe
    public void fcmTokenRefreshedEvent(NameEvent event) {
        // Written under the fcm_token key in Paper's default book, so each refresh overwrites the
        // previous token.
        Paper.book().write("fcm_token", event.getName());
    }

    @Subscribe
    public void retrofitFailedEvent(AppStarter event) {
        DialogUtils.showToast(getApplicationContext(), this.getString(R.string.connection_failed));
    }

    @Subscribe
    public void objectNotFound(TitleEvent event) {
        DialogUtils.showToast(getApplicationContext(), this.getString(R.string.object_not_found, event.getTitle()));
    }
}
