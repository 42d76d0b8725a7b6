/*
 * Stores the given wallpaper URI string under a fixed key through LockscreenSettings, replacing
 * the previous one.
 */
package com.beldezo.ios.main.util;

import android.content.Context;

import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** Remembers the last cropped wallpaper. */
public class WallpaperStorage {

    public static void saveWallpaperUri(Context context, String uri) {
        LockscreenSettings.putString(context, "custom_wallpaper_uri", uri);
    }
}
