/*
 * Opens the system Wi-Fi settings when the positive button of SearchLocationActivity's
 * no-connection dialog is pressed. The search screen stays underneath, so the user returns to it
 * afterwards.
 */
package com.beldezo.ios.main.ui.settings.weather;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;

class WifiSettingsButtonCallback extends MaterialDialog.ButtonCallback {

    final SearchLocationActivity activity;

    WifiSettingsButtonCallback(SearchLocationActivity searchLocationActivity) {
        activity = searchLocationActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
