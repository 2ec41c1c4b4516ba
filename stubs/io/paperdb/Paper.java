/*
 * Replacement for Paper (io.paperdb, not served): a small key-value store that keeps each key as a
 * JSON file (Gson) in the app's own files.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public final class Paper {

    private static File dir;

    private Paper() {
    }

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "io.paperdb");
        dir.mkdirs();
    }

    public static Book book() {
        return new Book(dir);
    }
}
