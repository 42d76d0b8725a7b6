package com.beldezo.ios.main.ui.settings;

/**
 * Key of the custom unlock text; without it the lock screen shows R.string.swipe_to_unlock.
 */
public class SettingsKeys {
    public static final String UNLOCK_TEXT = "unlock_text";
}
