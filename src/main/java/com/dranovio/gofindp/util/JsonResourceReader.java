/*
 * Reads a raw resource as UTF-8 text once in the constructor and parses it with Gson into the
 * requested class on each fromJson call. Lines are joined without their line breaks, which suits
 * JSON because newlines there only separate tokens.
 */
package com.dranovio.gofindp.util;

import android.content.res.Resources;
import android.util.Log;

import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

public class JsonResourceReader {

    private static final String TAG = JsonResourceReader.class.getSimpleName();
    private String json;

    public JsonResourceReader(Resources resources, int id) {
        InputStream resourceReader = resources.openRawResource(id);
        Writer writer = new StringWriter();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(resourceReader, "UTF-8"));
            String line = reader.readLine();
            while (line != null) {
                writer.write(line);
                line = reader.readLine();
            }
        } catch (Exception e) {
            // A read failure is only logged; json keeps whatever was read before it, and fromJson
            // parses that.
            Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
        } finally {
            try {
                resourceReader.close();
            } catch (Exception e) {
                Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
            }
        }

        json = writer.toString();
    }

    public <T> T fromJson(Class<T> classOfT) {
        return new GsonBuilder().create().fromJson(json, classOfT);
    }
}
