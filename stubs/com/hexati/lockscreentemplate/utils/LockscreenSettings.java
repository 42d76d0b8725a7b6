// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.utils;

import android.content.Context;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.util.Preferences;

import java.util.Set;

/** The store of Preferences (its base) with the setters the settings screens use. */
public final class LockscreenSettings extends Preferences {
    private static final String FIRST_RUN = "first_run", ENABLED = "lockscreen_enabled";

    public static int getInt(Context c, String key) { return getInt(c, key, 0); }
    public static boolean isFirstRun(Context c) { return getBoolean(c, FIRST_RUN, true); }
    public static void setFirstRun(Context c, boolean firstRun) { putBoolean(c, FIRST_RUN, firstRun); }
    public static boolean isLockscreenEnabled(Context c) { return getBoolean(c, ENABLED, false); }
    public static void setLockscreenEnabled(Context c, boolean enabled) { putBoolean(c, ENABLED, enabled); }
    public static void setVibrationEnabled(Context c, boolean enabled) { putBoolean(c, VIBRATION, enabled); }
    public static void set24HourFormat(Context c, boolean use24Hour) { putBoolean(c, HOUR_24, use24Hour); }
    public static void setWallpaperUri(Context c, String uri) { putString(c, WALLPAPER, uri); }
    public static void setSecondaryWallpaperUri(Context c, String uri) { putString(c, SECONDARY_WALLPAPER, uri); }

    public static void addPackages(Context c, Set<String> packages) {
        Set<String> all = getNotificationPackages(c);
        all.addAll(packages);
        prefs(c).edit().putStringSet(PACKAGES, all).apply();
    }

    public static void removePackages(Context c, Set<String> packages) {
        Set<String> all = getNotificationPackages(c);
        all.removeAll(packages);
        prefs(c).edit().putStringSet(PACKAGES, all).apply();
    }

    public static void saveLockConfig(Context c, LockConfig config) {
        prefs(c).edit().putString(SECURITY_TYPE, config.getSecurityType().name())
                .putString(PIN_STYLE, config.getPinStyleType().name()).putString(PIN, config.getPin())
                .putString(RECOVERY_EMAIL, config.getRecoveryEmail()).apply();
    }
}
