/*
 * Holds paired constants for PermissionRequester: each permission array goes with a rationale
 * array of title then message string ids, matching the indices 0 and 1 that showRationaleDialog
 * reads.
 */
package com.dranovio.gofindp.util;

import android.Manifest;

import com.dranovio.gofindp.R;

/**
 * Constants class for permissions
 */
public final class Permissions {

    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final int[] LOCATION_RATIONALE_IDS = new int[]{R.string.gps_permission, R.string.gps_permission_message};

    public static final int[] CAMERA_RATIONALE_IDS = new int[]{R.string.camera_permission, R.string.camera_permission_message};

    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
}
