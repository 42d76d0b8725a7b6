// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.utils;

import android.content.Context;

/** Notification-listener support and screen size in pixels. */
public final class DeviceUtils {
    public static boolean supportsNotificationListener() {
        return com.hexati.lockscreentemplate.util.DeviceUtils.isNotificationServiceSupported();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
