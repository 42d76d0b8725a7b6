// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.PinStyleType;
import com.hexati.lockscreentemplate.domain.model.SecurityType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The lock-screen settings store; LockscreenSettings extends it with the setters. */
public class Preferences {
    protected static final String WALLPAPER = "wallpaper_uri", SECONDARY_WALLPAPER = "secondary_wallpaper_uri",
            PACKAGES = "notification_packages", HOUR_24 = "24_hour_format", VIBRATION = "vibration_enabled",
            SECURITY_TYPE = "lock_security_type", PIN_STYLE = "lock_pin_style", PIN = "lock_pin",
            RECOVERY_EMAIL = "lock_recovery_email";

    protected static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("lockscreen_template", Context.MODE_PRIVATE);
    }

    public static int getInt(Context c, String key, int def) { return prefs(c).getInt(key, def); }
    public static void putInt(Context c, String key, int value) { prefs(c).edit().putInt(key, value).apply(); }
    public static String getString(Context c, String key, String def) { return prefs(c).getString(key, def); }
    public static void putString(Context c, String key, String value) { prefs(c).edit().putString(key, value).apply(); }
    public static void remove(Context c, String key) { prefs(c).edit().remove(key).apply(); }
    public static boolean getBoolean(Context c, String key, boolean def) { return prefs(c).getBoolean(key, def); }
    public static void putBoolean(Context c, String key, boolean val) { prefs(c).edit().putBoolean(key, val).apply(); }
    public static float getFloat(Context c, String key, float def) { return prefs(c).getFloat(key, def); }
    public static void putFloat(Context c, String key, float value) { prefs(c).edit().putFloat(key, value).apply(); }
    public static String getWallpaperUrl(Context c) { return getString(c, WALLPAPER, ""); }
    public static String getBlurredWallpaperUrl(Context c) { return getString(c, SECONDARY_WALLPAPER, ""); }
    public static boolean is24HourFormat(Context c) { return getBoolean(c, HOUR_24, true); }
    public static boolean isVibrationEnabled(Context c) { return getBoolean(c, VIBRATION, false); }

    public static Set<String> getNotificationPackages(Context c) {
        return new HashSet<>(prefs(c).getStringSet(PACKAGES, Collections.<String>emptySet()));
    }

    public static LockConfig getLockConfig(Context c) {
        String type = getString(c, SECURITY_TYPE, null);
        if (type == null) return null;
        LockConfig config = LockConfig.createEmpty();
        config.setSecurityType(SecurityType.valueOf(type));
        config.setPinStyleType(PinStyleType.valueOf(getString(c, PIN_STYLE, null)));
        config.setPin(getString(c, PIN, null));
        config.setRecoveryEmail(getString(c, RECOVERY_EMAIL, null));
        return config;
    }
}
