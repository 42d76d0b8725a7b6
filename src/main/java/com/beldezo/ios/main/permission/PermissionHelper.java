/*
 * Lets a caller ask for a single permission and learn the answer later. checkOrRequest either
 * answers at once or starts the system dialog, using the type's ordinal as the request code. The
 * activity must forward its onRequestPermissionsResult here. There the code is turned back into
 * the type, and the first grant result decides which callback runs.
 */
package com.beldezo.ios.main.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** Checks or requests one runtime permission; reports the answer by type. */
public class PermissionHelper {

    private final Activity activity;
    private final PermissionCallbacks callbacks;

    /**
     * Package-private, so instances are created through PermissionHelperBuilder.
     */
    PermissionHelper(Activity activity, PermissionCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * Returns true only when the permission is already granted; false means a dialog was started
     * and the answer will arrive through onRequestPermissionsResult.
     */
    public boolean checkOrRequest(String permission, PermissionType type) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, type.ordinal());
        return false;
    }

    /** Ignores request codes it did not issue (e.g. the weather client's). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes at or above the enum size belong to other requests; with one constant, only code 0
        // gets past this check.
        if (requestCode >= PermissionType.values().length) {
            return;
        }
        PermissionType type = PermissionType.values()[requestCode];
        // An empty result array counts as a denial; only the first entry is read because each
        // request asks for one permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callbacks.onPermissionsGranted(permissions, type);
        } else {
            callbacks.onPermissionsDenied(permissions, type);
        }
    }
}
