/*
 * Static wrappers around the default shared preferences. putBoolean takes the value before the key
 * and writes with apply, so the save completes in the background.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** App flags in the default shared preferences. */
public class AppPreferences {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, boolean value, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
