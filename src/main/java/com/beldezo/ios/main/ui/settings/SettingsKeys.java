/*
 * UnlockTextInputListener writes this key and UnlockTextCallback removes it, so both stay in step.
 */
package com.beldezo.ios.main.ui.settings;

/** Key of the custom unlock text. */
public class SettingsKeys {
    public static final String UNLOCK_TEXT = "unlock_text";
}
