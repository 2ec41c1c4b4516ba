/*
 * Looks up resource ids by type and name in the app's own package at runtime through
 * Resources.getIdentifier; an unknown name yields 0, which is not a valid resource id.
 */
package com.dranovio.gofindp.util;

import android.content.Context;

/**
 * Utility class to resolve resources.
 */
public class ResourceHelper {

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, "color", name);
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, "string", name);
    }

    private static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
