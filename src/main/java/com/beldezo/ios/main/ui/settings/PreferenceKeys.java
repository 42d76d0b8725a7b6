package com.beldezo.ios.main.ui.settings;

/**
 * Keys of settings stored through LockscreenSettings and read by the lock screen.
 */
public class PreferenceKeys {
    public static final String PLUS_ONE_CLICKED = "plus_one_clicked";
    public static final String APP_RATED = "app_rated";
    /** Index into R.array.font_color_array. */
    public static final String FONT_COLOR = "font_color";
    /** Clock text sizes in px. */
    public static final String TIME_FONT_SIZE = "time_font_size";
    public static final String DATE_FONT_SIZE = "date_font_size";
}
