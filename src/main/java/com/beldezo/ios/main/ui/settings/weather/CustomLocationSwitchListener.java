/*
 * Reacts to the custom-location switch. Turning it on while no custom location is stored opens the
 * city search with request 6969, and turning it off clears the stored location. In every case the
 * location row's visibility follows the switch.
 */
package com.beldezo.ios.main.ui.settings.weather;

import android.content.Intent;
import android.widget.CompoundButton;

import com.hexati.owm.service.OpenWeatherMapClient;

class CustomLocationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final WeatherActivity activity;

    CustomLocationSwitchListener(WeatherActivity weatherActivity) {
        activity = weatherActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !OpenWeatherMapClient.get().isCustomLocationEnabled()) {
            activity.startActivityForResult(new Intent(activity, SearchLocationActivity.class), 6969);
        } else if (!isChecked) {
            OpenWeatherMapClient.get().clearLocation();
        }
        activity.setCustomLocationVisible(isChecked);
    }
}
