/*
 * Every call looks the one private preferences file up again from the given Context, so any
 * Context of the app reaches the same values. Reads return fixed defaults for missing keys.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Static access to the app's one preferences file, plus the toast and error helpers the screens share.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "evretix_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", so an absent value and a stored empty string look the same to
        // callers.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the values in memory at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * This removes every key, the login keys included.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void handleError(Context context, String message) {
        AppLogger.error(message);
    }
}
