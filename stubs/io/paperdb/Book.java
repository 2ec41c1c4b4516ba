/*
 * Replacement for Paper's book: write stores a value under its key, read gives it back as the
 * default's type, or the default when the key was never written.
 */
package io.paperdb;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Book {

    private static final Gson GSON = new Gson();
    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        File file = new File(dir, key + ".json");
        if (!file.exists()) {
            return defaultValue;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Parses into the default's runtime class only, so collection elements come back as
            // Gson maps and doubles, where Paper restores the stored types.
            return (T) GSON.fromJson(json, defaultValue.getClass());
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + key, e);
        }
    }

    public <T> Book write(String key, T value) {
        try {
            Files.write(new File(dir, key + ".json").toPath(), GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + key, e);
        }
        return this;
    }
}
