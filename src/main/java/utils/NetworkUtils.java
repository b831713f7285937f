/*
 * Holds a connectivity check and a helper that capitalises names for display.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the name capitalising the lists use.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first character is upper-cased, using the default locale, and the rest is kept
        // as is, so "ab cd" becomes "Ab cd". Null and empty text come back unchanged.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
