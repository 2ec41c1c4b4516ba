/*
 * Stand-in for Google Play services: which location providers are on.
 */
package com.google.android.gms.location;

public final class LocationSettingsStates {
}
