/*
 * Maps a single-choice dialog position to the 24-hour flag: position 0 stores true and any other
 * position stores false, so a third option would also mean 12-hour.
 */
package com.beldezo.ios.main.ui.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** Time format choice: index 0 is 24-hour, 1 is 12-hour. */
class TimeFormatListener implements MaterialDialog.ListCallbackSingleChoice {

    final SettingsActivity activity;

    TimeFormatListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        LockscreenSettings.set24HourFormat(activity, which == 0);
        // Returning true lets the dialog accept the choice.
        return true;
    }
}
