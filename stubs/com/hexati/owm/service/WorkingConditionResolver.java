// Replaces the weather-client library com.hexati.owm.
package com.hexati.owm.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** Tells whether weather can work, otherwise asks for the location permission or settings (request 1000). */
public class WorkingConditionResolver {
    private final Activity activity;

    public WorkingConditionResolver(Activity activity) {
        this.activity = activity;
    }

    public boolean resolveConditions() {
        if (OpenWeatherMapClient.get().isCustomLocationEnabled()) {
            return true;
        }
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1000);
            return false;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
        return false;
    }
}
