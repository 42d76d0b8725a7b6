// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.hexati.lockscreentemplate.service.NotificationService;

/** One-line summary of the lock screen's state. */
public final class LockscreenUtils {
    public static String getStatus(Context context) {
        return "lockscreen enabled: " + LockscreenSettings.isLockscreenEnabled(context)
                + ", overlay permission: " + (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context))
                + ", notification access: " + NotificationService.hasNotificationAccess(context);
    }
}
