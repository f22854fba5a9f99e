/*
 * Wraps the compat permission calls so every screen checks and requests permissions the same way.
 * Both methods are static and keep no state.
 */
package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The contacts permission: its state and the request, always under request code 1, which the
 * screens' onRequestPermissionsResult handlers expect.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when READ_CONTACTS is granted, -1 otherwise.
     */
    public static int checkContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // The permissions array is passed through as given, so the caller decides which
        // permissions are requested.
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
