/*
 * Stand-in for Google Play services: the location requests whose settings are checked. The
 * stand-in check looks at the GPS provider alone, whatever the requests.
 */
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
