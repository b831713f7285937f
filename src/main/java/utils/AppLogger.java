/*
 * String.valueOf turns a null message into the text "null", so a null message is still logged
 * under the shared tag.
 */
package utils;

import android.util.Log;

/**
 * Writes the app's debug and error lines to the log under one tag.
 */
public class AppLogger {
    private static final String TAG = "Evretix";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
