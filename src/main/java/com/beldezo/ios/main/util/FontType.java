/*
 * Each constant holds the asset path that FontUtils passes to Typeface.createFromAsset.
 */
package com.beldezo.ios.main.util;

/** Fonts bundled in assets, by asset path. */
public enum FontType {
    ROBOTO_THIN("fonts/Roboto-Thin.ttf"),
    ROBOTO_LIGHT("fonts/Roboto-Light.ttf");

    final String path;

    FontType(String path) {
        this.path = path;
    }
}
