/*
 * Runs when the +1 button is tapped: it records the tap in settings, then starts the button's
 * intent through the SettingsActivity for a result with request code 0.
 */
package com.beldezo.ios.main.ui.settings;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** +1 click: sets PLUS_ONE_CLICKED and opens the +1 intent. */
class PlusOneListener implements PlusOneButton.OnPlusOneClickListener {

    final SettingsActivity activity;

    PlusOneListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onPlusOneClick(Intent intent) {
        LockscreenSettings.putBoolean(activity, PreferenceKeys.PLUS_ONE_CLICKED, true);
        activity.startActivityForResult(intent, 0);
    }
}
