/*
 * Receives the result of LocationHelper's location settings check and continues the flow:
 * satisfied settings start location updates, while settings that need a change launch the system
 * dialog on the helper's activity.
 */
package com.dranovio.gofindp.util;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class SettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    final LocationHelper locationHelper;

    SettingsResultCallback(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                locationHelper.requestLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Request code 5000 identifies this dialog's result in the activity; this
                    // branch does not itself request updates.
                    status.startResolutionForResult(locationHelper.activityRef.get(), 5000);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            // Other codes, such as settings that cannot be changed, end the flow without
            // requesting updates.
            default:
                break;
        }
    }
}
