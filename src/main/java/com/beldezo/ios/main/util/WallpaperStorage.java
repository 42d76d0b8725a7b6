package com.beldezo.ios.main.util;

import android.content.Context;

import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/**
 * Remembers the last wallpaper the user cropped from the gallery.
 */
public class WallpaperStorage {

    static final String KEY_WALLPAPER = "custom_wallpaper_uri";

    public static void saveWallpaperUri(Context context, String uri) {
        LockscreenSettings.putString(context, KEY_WALLPAPER, uri);
    }
}
