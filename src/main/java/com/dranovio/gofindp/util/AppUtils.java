/*
 * Collects stateless static helpers: PNG-to-Base64 encoding of bitmaps, dp-to-pixel conversion,
 * great-circle distance and its text formatting, opening this app's system settings page, a Google
 * Play services check that reports problems through a dialog or a toast, and a Device snapshot
 * built from build properties.
 */
package com.dranovio.gofindp.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dranovio.gofindp.pojo.Device;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Utility class that contains useful methods.
 */
public class AppUtils {

    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap yields this empty result.
        String base64 = "";
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Base64.DEFAULT inserts line breaks into long output.
            base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    public static int dpToPx(double dp, Resources resources) {
        float density = resources.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * density + 0.5);
    }

    public static Double distanceKm(Double locationLatitude, Double locationLongitude, Double mapLatitude, Double mapLongitude, int unit) {
        double map_latitude = Math.toRadians(mapLatitude);
        double map_longitude = Math.toRadians(mapLongitude);
        double latitude = Math.toRadians(locationLatitude);
        double longitude = Math.toRadians(locationLongitude);
        double dlon = longitude - map_longitude;
        double dlat = latitude - map_latitude;
        // Haversine formula on a sphere of radius 6371 km: two points one degree of latitude apart
        // give c ≈ 0.0174533 rad and about 111.195 km.
        double a = Math.sin(dlat / 2) * Math.sin(dlat / 2) + Math.cos(map_latitude) * Math.cos(latitude)
                * Math.sin(dlon / 2) * Math.sin(dlon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = c * 6371;
        // RoundingMode.DOWN truncates toward zero, so 111.195 becomes 111.19 and never rounds up.
        BigDecimal bd = BigDecimal.valueOf(distance).setScale(2, RoundingMode.DOWN);
        distance = bd.doubleValue();
        return distance;
    }

    public static String formatKm(double distance, int unit) {
        // The ternary promotes 1 to double, so 0.3 prints as "~1.0km" and 2.5 as "~2.5km".
        return "~" + (distance < 1 ? 1 : distance) + "km";
    }

    /**
     * Open app details settings.
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        // create intent
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // start in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // target this app
        intent.setData(Uri.parse("package:com.dranovio.gofindp"));

        // start activity
        context.startActivity(intent);
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, show an error dialog when the error is resolvable by the user,
     * otherwise a toast with the error.
     *
     * @param listener the listener when no service is found
     */
    public static boolean checkPlayServices(Activity activity, DialogInterface.OnCancelListener listener) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // Request code 9000 identifies this dialog's result in the activity; listener runs
                // if the user cancels the dialog.
                apiAvailability.showErrorDialogFragment(activity, resultCode, 9000, listener);
            } else {
                DialogUtils.showToast(activity.getApplicationContext(), GoogleApiAvailability.getInstance().getErrorString(resultCode));
            }
            // Both error branches return false so the caller can stop before using Play services.
            return false;
        }
        return true;
    }

    public static Device createDeviceInfo() {
        Device deviceInfo = new Device();
        deviceInfo.setOs_version(System.getProperty("os.version")); // OS version
        deviceInfo.setBuild_version(Build.VERSION.INCREMENTAL);   // BUILD
        deviceInfo.setApi_level(Build.VERSION.SDK_INT);       // API Level
        deviceInfo.setDevice(Build.DEVICE);      // DEVICE
        deviceInfo.setModel(Build.MODEL);      // MODEL
        deviceInfo.setProduct(Build.PRODUCT);    // PRODUCT
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setApp_version(1);
        return deviceInfo;
    }

    public static String formatDistance(Double distance) {
        // Only values strictly between 0 and 1 km switch to metres: 0.25 gives "~ 250.00 m", while
        // 0 gives "~ 0.00 km". The decimal separator follows the default locale, and a null
        // argument fails on unboxing.
        if (distance < 1 && distance > 0) {
            return String.format(Locale.getDefault(), "~ %.2f m", distance * 1000);
        } else {
            return String.format(Locale.getDefault(), "~ %.2f km", distance);
        }
    }
}
