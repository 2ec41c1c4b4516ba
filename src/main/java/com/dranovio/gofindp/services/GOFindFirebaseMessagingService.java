/*
 * Turns incoming push messages into wild Pokemon events and falls back to a system notification
 * when nothing in the app listens. onMessageReceived registers this service on the event bus, and
 * only for a logged-in user parses the message data and posts a WildPokemonEvent. If no subscriber
 * takes that event, the bus delivers a NoSubscriberEvent back here, which builds a notification
 * with the Pokemon's name and its distance from the user's saved position. By the time a normal
 * message handling ends, the service is no longer registered.
 */
package com.dranovio.gofindp.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.dranovio.gofindp.MainActivity;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.events.WildPokemonEvent;
import com.dranovio.gofindp.pojo.WildPokemon;
import com.dranovio.gofindp.util.AppPreferences;
import com.dranovio.gofindp.util.AppUtils;
import com.dranovio.gofindp.util.ResourceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class GOFindFirebaseMessagingService extends FirebaseMessagingService {

    // Message type that carries a newly reported wild Pokemon
    private static final int WILD_POKEMON = 0;

    /**
     * Created anew for each message, and read later by noSubscriberEvent for the user's saved
     * coordinates.
     */
    private AppPreferences settings;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        settings = new AppPreferences(getBaseContext());
        // Registration has to happen before the post, so that the NoSubscriberEvent fired for an
        // unheard WildPokemonEvent reaches this service.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (settings.isUserLogged()) {
            handleMessageData(remoteMessage.getData());
        }
        // noSubscriberEvent has unregistered already if it ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void noSubscriberEvent(NoSubscriberEvent event) {
        EventBus.getDefault().unregister(this);
        // Only an unheard WildPokemonEvent leads to a notification; any other unheard event is
        // dropped after unregistering.
        if (event.originalEvent instanceof WildPokemonEvent) {
            WildPokemon wildPokemon = ((WildPokemonEvent) event.originalEvent).getPokemon();
            PendingIntent pendingIntent = createMainPendingIntent(MainActivity.class);
            // The saved latitude and longitude are converted with Double.valueOf before the
            // distance is formatted, and the large icon is the drawable named info_ plus the
            // Pokemon's id. The tag "new_pokemon" and id 0 never change, so each new notification
            // replaces the one before it.
            showNotification("new_pokemon", 0, wildPokemon.getName() + " - " + AppUtils.formatKm(AppUtils.distanceKm(Double
                            .valueOf(settings.getUserCurrentLat()), Double.valueOf(settings.getUserCurrentLong()),
                    wildPokemon.getLatitude(), wildPokemon.getLongitude(), 0).doubleValue(), 0), pendingIntent, ResourceHelper
                    .getDrawableId(getBaseContext(), "info_" + wildPokemon.getPokemon().getId()),
                    "group_new_pokemon", 0, getString(R.string.new_pokemon_around));
        }
    }

    private void handleMessageData(Map<String, String> data) {
        // A missing or non-numeric "type" makes Integer.valueOf throw NumberFormatException; type
        // values other than 0 are ignored.
        int type = Integer.valueOf(data.get("type"));
        switch (type) {
            case WILD_POKEMON:
                WildPokemon wildPokemon = new Gson().fromJson(data.get("extras"), WildPokemon.class);
                // By default the post runs subscribers on this thread, so any NoSubscriberEvent is
                // handled before post returns.
                EventBus.getDefault().post(new WildPokemonEvent(wildPokemon));
                break;
        }
    }

    private void showNotification(String tag, int id, String text, PendingIntent pendingIntent,
                                  int imgLarge, String group, int number, String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The red light stays on for 100 ms and off for 3000 ms. The vibration pattern waits 1000
        // ms and then vibrates for 1000 ms.
        builder.setLights(Color.RED, 100, 3000);
        builder.setVibrate(new long[]{1000, 1000});
        builder.setNumber(number);
        builder.setAutoCancel(true);
        builder.setContentText(text);
        builder.setContentTitle(title);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.pokeball_white);
        builder.setWhen(System.currentTimeMillis());
        builder.setColor(0xFFFFFF);
        builder.setGroup(group);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The large icon is decoded to a Bitmap from the resource id that the caller passes in.
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), imgLarge));

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(tag, id, builder.build());
    }

    private PendingIntent createMainPendingIntent(Class resultClass) {
        Intent resultIntent = new Intent(this, resultClass);
        // CLEAR_TOP brings back an existing instance of the activity in the task by finishing the
        // activities above it, instead of stacking another.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // The back stack is built from the activity's declared parent chain, so Back from the
        // opened activity follows that chain.
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it each
        // time.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
