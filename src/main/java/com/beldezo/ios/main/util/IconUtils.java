package com.beldezo.ios.main.util;

import com.ios.iphone.lockscreen.R;

/**
 * Status-bar icons for battery and signal levels.
 */
public class IconUtils {
    /**
     * level is a fraction 0..1.
     */
    public static Integer getBatteryIcon(float level, boolean isCharging) {
        return isCharging ? R.drawable.ic_battery_charging : getBatteryLevelIcon((int) (level * 100));
    }

    /**
     * level is a percentage 0..100.
     */
    public static Integer getBatteryLevelIcon(int level) {
        if (level < 20) return R.drawable.ic_battery_low;
        return level < 60 ? R.drawable.ic_battery_half : R.drawable.ic_battery_full;
    }

    /**
     * signalLevel is 0 (none) to 4 (full).
     */
    public static Integer getSignalIcon(int signalLevel) {
        if (signalLevel <= 0) return R.drawable.ic_signal_none;
        return signalLevel <= 2 ? R.drawable.ic_signal_low : R.drawable.ic_signal_full;
    }
}
