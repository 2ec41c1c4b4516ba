/*
 * Receives Firebase token refreshes and forwards the new token on the event bus inside a
 * NameEvent, leaving it to subscribers to store or send it.
 */
package com.dranovio.gofindp.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dranovio.gofindp.events.NameEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GOFindFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // Only the fact of a refresh is logged, not the token.
        Timber.d("Refreshed token");
        EventBus.getDefault().post(new NameEvent(token));
    }

}
