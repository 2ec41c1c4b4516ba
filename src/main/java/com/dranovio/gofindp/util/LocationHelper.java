package com.dranovio.gofindp.util;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.dranovio.gofindp.events.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Class to manage Google API Client connection and track user's location
 */
public class LocationHelper implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, LocationListener {
    /**
     * The Reference to the activity calling this class. Used to retrieve Activity Context
     * in order to create APIClient instance.
     */
    final WeakReference<Activity> activityRef;

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    public LocationHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Builds the api client providing the necessary listeners and connects it
     */
    public final void connect() {
        // The client is built only once per helper; later calls just reconnect the existing one.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(activityRef.get())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // onConnected then starts the location flow.
        connectIfDisconnected();
    }

    /**
     * Initializing our {@link LocationRequest}
     */
    public void startLocationRequest() {
        // The request is created once and reused, so later calls skip straight to the settings
        // check.
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates every 10000 ms, but accepts them as often as every 5000 ms if another app
            // receives them sooner.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
        }
        checkLocationSettings();
    }

    private void checkLocationSettings() {
        // Asks the platform whether current device settings can satisfy this request before any
        // updates are requested.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Shows the enable-location dialog without the option to dismiss it permanently.
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build())
                .setResultCallback(new SettingsResultCallback(this));
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    public void requestLocationUpdates() {
        // Requires a connected client and a non-null locationRequest, which startLocationRequest
        // sets up.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private void removeLocationUpdates() {
        // Called after the first fix, which makes each request a one-shot location.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    /**
     * Connects the api client if it is neither connected nor connecting
     */
    public final void connectIfDisconnected() {
        if (apiClient != null) {
            // Issue a connect call only once
            if (!apiClient.isConnecting() && !apiClient.isConnected()) {
                apiClient.connect();
            }
        }
    }

    /**
     * Check that api client is connected
     *
     * @return true if its connected
     */
    private boolean isConnected() {
        return apiClient != null && apiClient.isConnected();
    }

    /**
     * Publish the last location
     */
    public void publishLastLocation() {
        // Nothing is posted while disconnected; callers get no event until a later call succeeds.
        if (!isConnected()) {
            Timber.d("API DISCONNECTED REQUEST");
        } else {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                Timber.d("GOT LAST LOCATION MAN");
                EventBus.getDefault().post(new LocationEvent(location, location.isFromMockProvider()));
            } else {
                // With no cached fix, falls back to a fresh request; its result arrives through
                // onLocationChanged.
                startLocationRequest();
                Timber.d("Location is NUll");
            }
        }
    }

    /**
     * Location connected callback
     *
     * @param bundle it may be null
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Every (re)connection restarts the settings check and request flow.
        Timber.d("API CONNECTED");
        startLocationRequest();
    }

    /**
     * Location suspended callback
     *
     * @param i
     */
    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("API SUSPENDED");
    }

    /**
     * Location changed callback
     *
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {
        // isFromMockProvider exists from API 18 (JELLY_BEAN_MR2).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (location.isFromMockProvider()) {
                Timber.d("isFromMock");
            }
        }
        Timber.d("LOCATION CHANGED");
        // Subscribers receive the location together with its mock flag.
        EventBus.getDefault().post(new LocationEvent(location, location.isFromMockProvider()));
        removeLocationUpdates();
    }

    /**
     * Connection failed callback
     *
     * @param connectionResult
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Activity activity = activityRef.get();
        if (!activity.isFinishing()) {
            if (connectionResult.hasResolution()) {
                try {
                    // The outcome arrives in the activity's onActivityResult with request code
                    // 2000.
                    connectionResult.startResolutionForResult(activity, 2000);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                // Request code 0 is passed for the error dialog's result.
                GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionResult.getErrorCode(), 0).show();
            }
        }
    }
}
