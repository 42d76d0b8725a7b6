package com.beldezo.ios.main.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a runtime permission and requests it when missing. The activity forwards the answer to
 * onRequestPermissionsResult, which reports it to the callbacks with the request's type.
 */
public class PermissionHelper {

    private final Activity activity;
    private final PermissionCallbacks callbacks;

    PermissionHelper(Activity activity, PermissionCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * True when already granted; otherwise requests it and returns false.
     */
    public boolean checkOrRequest(String permission, PermissionType type) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, type.ordinal());
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionType type = PermissionType.values()[requestCode];
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(granted.toArray(new String[0]), type);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(denied.toArray(new String[0]), type);
        }
    }
}
