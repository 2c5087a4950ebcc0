/*
 * Reads and writes strings in one private SharedPreferences file, using whatever Context the
 * caller passes.
 */
package g.main;

import android.content.Context;

/**
 * The SDK's own key-value storage, kept across process restarts.
 */
public class SdkPreferences {
    private static final String PREFS_NAME = "sdk_core";

    public static void putString(String key, String value, Context context) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getString already sees the value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String key, Context context, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
