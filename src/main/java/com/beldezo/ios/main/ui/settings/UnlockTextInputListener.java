package com.beldezo.ios.main.ui.settings;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/**
 * OK of the unlock-text dialog: stores the typed text.
 */
class UnlockTextInputListener implements MaterialDialog.InputCallback {

    final SettingsActivity activity;

    UnlockTextInputListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        LockscreenSettings.putString(activity.getApplicationContext(), SettingsKeys.UNLOCK_TEXT, input.toString());
    }
}
