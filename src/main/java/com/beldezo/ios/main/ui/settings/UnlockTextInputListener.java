/*
 * Receives the dialog's input on submit and stores it as a String; empty input is stored as an
 * empty string, not removed the way the Clear button removes it.
 */
package com.beldezo.ios.main.ui.settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** OK of the unlock-text dialog: stores the text. */
class UnlockTextInputListener implements MaterialDialog.InputCallback {

    final SettingsActivity activity;

    UnlockTextInputListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        LockscreenSettings.putString(activity, SettingsKeys.UNLOCK_TEXT, input.toString());
    }
}
