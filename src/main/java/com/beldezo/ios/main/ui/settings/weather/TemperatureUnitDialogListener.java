/*
 * Handles a pick in the temperature unit dialog. Item 0 (°C) stores true and item 1 (°F) stores
 * false under the shared preference key. It then mirrors the value into the activity's celsius
 * flag and closes the dialog.
 */
package com.beldezo.ios.main.ui.settings.weather;

import android.content.DialogInterface;

import com.beldezo.ios.main.util.AppPreferences;

class TemperatureUnitDialogListener implements DialogInterface.OnClickListener {

    final WeatherActivity activity;

    TemperatureUnitDialogListener(WeatherActivity weatherActivity) {
        activity = weatherActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index falls through with no effect and leaves the dialog open.
        switch (which) {
            case 0:
                AppPreferences.putBoolean(activity.getApplicationContext(), true, "com.hexati.horizontalswipelockscreen.temperaure.unit");
                activity.celsius = true;
                activity.unitDialog.dismiss();
                break;
            case 1:
                AppPreferences.putBoolean(activity.getApplicationContext(), false, "com.hexati.horizontalswipelockscreen.temperaure.unit");
                activity.celsius = false;
                activity.unitDialog.dismiss();
                break;
        }
    }
}
