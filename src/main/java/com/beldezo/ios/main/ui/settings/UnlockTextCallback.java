/*
 * Handles the negative button of the unlock-text dialog by removing the stored text entirely
 * rather than storing an empty string; other buttons keep the base class behaviour.
 */
package com.beldezo.ios.main.ui.settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** Clear of the unlock-text dialog: drops the stored text. */
class UnlockTextCallback extends MaterialDialog.ButtonCallback {

    final SettingsActivity activity;

    UnlockTextCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        LockscreenSettings.remove(activity, SettingsKeys.UNLOCK_TEXT);
    }
}
