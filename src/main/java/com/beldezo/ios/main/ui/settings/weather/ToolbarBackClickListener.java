/*
 * Closes the weather settings screen when the toolbar's navigation arrow is tapped, without
 * setting a result.
 */
package com.beldezo.ios.main.ui.settings.weather;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {

    final WeatherActivity activity;

    ToolbarBackClickListener(WeatherActivity weatherActivity) {
        activity = weatherActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
