/*
 * Checks a set of runtime permissions for one activity and, when any is missing, either asks the
 * system for them or shows a rationale dialog titled and worded by the first two entries of
 * messageIds. RetryClickListener and CancelClickListener read the package-private fields, and
 * retryCount counts positive clicks across every dialog this requester shows.
 */
package com.dranovio.gofindp.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dranovio.gofindp.R;

/**
 * This class checks permission on the activity it is passed through the constructor.
 */
public class PermissionRequester {
    private final int[] messageIds;
    final String[] permissions;
    final int requestCode;
    int retryCount = 0;
    final Activity activity;

    public PermissionRequester(Activity activity, int[] messageIds, String[] permissions, int requestCode) {
        this.activity = activity;
        this.messageIds = messageIds;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public boolean checkAndRequest() {
        int[] result = checkPermissionStates();
        boolean areGranted = true;
        for (int aResult : result) {
            // One denial makes the whole set ungranted, e.g. coarse granted but fine denied.
            areGranted = areGranted && aResult == PackageManager.PERMISSION_GRANTED;
        }

        if (!areGranted) {
            if (shouldShowRationale()) {
                showRationaleDialog();
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        } else {
            return true;
        }
        // false means a request or dialog is now pending; the caller learns the outcome later, not
        // from this value.
        return false;
    }

    private boolean shouldShowRationale() {
        boolean should = false;
        for (String permission : permissions) {
            // A rationale is shown if the system asks for one on at least one permission.
            should = should || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return should;
    }

    private int[] checkPermissionStates() {
        int[] result = new int[permissions.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
        }
        return result;
    }

    public void showRationaleDialog() {
        // messageIds must hold at least two ids, title first then message.
        DialogUtils.showDialog(activity, null, messageIds[0], messageIds[1], R.string.button_yes, R.string.button_no, new RetryClickListener(this), new CancelClickListener(this));
    }
}
