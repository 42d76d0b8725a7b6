/*
 * Shared key strings, so writers such as the settings listeners and any readers use the same
 * names; renaming one orphans values already stored under the old name.
 */
package com.beldezo.ios.main.ui.settings;

/** Setting keys (FONT_COLOR: font_color_array index; sizes in px). */
public class PreferenceKeys {
    public static final String PLUS_ONE_CLICKED = "plus_one_clicked";
    public static final String APP_RATED = "app_rated";
    public static final String FONT_COLOR = "font_color";
    public static final String TIME_FONT_SIZE = "time_font_size";
    public static final String DATE_FONT_SIZE = "date_font_size";
}
