// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.util;

import android.content.Context;
import android.os.Build;

/** API-level checks and pixel conversion. */
public final class DeviceUtils {
    public static boolean isJellyBeanOrHigher() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN; }

    public static boolean isNotificationServiceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
