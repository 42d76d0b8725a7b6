/*
 * Handles the wallpaper dialog. Position 0 hands over to the activity's gallery picker. Any other
 * position stores a resource URI for the default wallpaper drawable inside this package.
 */
package com.beldezo.ios.main.ui.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

/** Wallpaper choice: 0 gallery, 1 default wallpaper. */
class WallpaperChoiceListener implements MaterialDialog.ListCallbackSingleChoice {

    final SettingsActivity activity;

    WallpaperChoiceListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            activity.pickWallpaperFromGallery();
        } else {
            LockscreenSettings.setWallpaperUri(activity,
                    "android.resource://" + activity.getPackageName() + "/" + R.drawable.wallpaper_default);
        }
        // Returning true accepts the choice in both branches.
        return true;
    }
}
