/*
 * Maps status values to drawable ids and looks up app icons through the package manager.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ios.iphone.lockscreen.R;

/** Icons: battery (level 0..1, or percent), signal (0..4) and installed apps. */
public class IconUtils {
    public static Integer getBatteryIcon(float level, boolean isCharging) {
        // Charging always wins. Otherwise the 0..1 level becomes a truncated percent, so 0.199
        // gives 19 and the low icon.
        return isCharging ? R.drawable.ic_battery_charging : getBatteryLevelIcon((int) (level * 100));
    }

    public static Integer getBatteryLevelIcon(int level) {
        // Below 20 gives the low icon, 20 to 59 the half icon, and 60 and above the full icon.
        if (level < 20) return R.drawable.ic_battery_low;
        return level < 60 ? R.drawable.ic_battery_half : R.drawable.ic_battery_full;
    }

    public static Integer getSignalIcon(int signalLevel) {
        // Zero or a negative value gives no signal, 1 or 2 gives low, and 3 or more gives full.
        if (signalLevel <= 0) return R.drawable.ic_signal_none;
        return signalLevel <= 2 ? R.drawable.ic_signal_low : R.drawable.ic_signal_full;
    }

    /** The installed app's icon, or null. */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
