/*
 * Handles a single-choice list dialog by storing the chosen row's position as the font colour
 * setting, read later as an index.
 */
package com.beldezo.ios.main.ui.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** Stores the chosen font colour index under FONT_COLOR. */
class FontColorListener implements MaterialDialog.ListCallbackSingleChoice {

    final SettingsActivity activity;

    FontColorListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        LockscreenSettings.putInt(activity, PreferenceKeys.FONT_COLOR, which);
        // Returning true accepts the selection, so the dialog marks that row as chosen.
        return true;
    }
}
