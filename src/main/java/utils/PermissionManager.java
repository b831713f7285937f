/*
 * One pending callback is kept between a request and its result, and the fixed request code ties
 * the two together. When every permission is already held, the callback runs at once and nothing
 * is stored. When some are missing, only those are requested, and the outcome arrives through
 * onRequestPermissionsResult.
 */
package utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and tells the callback the outcome. The activity passes
 * its onRequestPermissionsResult on to this class.
 */
public class PermissionManager {
    /**
     * Results that carry any other request code belong to other requests and are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private PermissionCallback callback;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, no system dialog is shown and the callback is
        // never stored.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The callback is stored before the request goes out so the result can find it. A newer
        // request replaces an older pending callback.
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // An empty result array, as after a cancelled request, counts as denied. Any single
        // refusal also makes the whole set denied; for example, two asked with one refused gives
        // onDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // The field is cleared before the callback runs. A repeated result then finds nothing, and
        // a callback that requests again can store its new callback.
        PermissionCallback pending = callback;
        callback = null;
        if (granted) {
            pending.onGranted();
        } else {
            pending.onDenied();
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
