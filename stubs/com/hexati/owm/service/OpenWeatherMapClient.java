// Replaces the weather-client library com.hexati.owm; with no weather server here, an update request is only logged.
package com.hexati.owm.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

/** Weather client singleton: its settings in its own preferences and an hourly update alarm. */
public class OpenWeatherMapClient {
    private static final String ENABLED = "weather_enabled", LOCATION = "location_id";
    private static OpenWeatherMapClient instance;
    private final Context context;
    private final SharedPreferences prefs;

    private OpenWeatherMapClient(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("com.hexati.owm", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new OpenWeatherMapClient(context.getApplicationContext());
    }

    public static OpenWeatherMapClient get() {
        return instance;
    }

    public boolean isWeatherEnabled() {
        return prefs.getBoolean(ENABLED, false);
    }

    public void setWeatherEnabled(boolean enabled) {
        prefs.edit().putBoolean(ENABLED, enabled).apply();
    }

    public void setLocationId(String id) {
        prefs.edit().putString(LOCATION, id).apply();
    }

    public boolean isCustomLocationEnabled() {
        return prefs.contains(LOCATION);
    }

    public void clearLocation() {
        prefs.edit().remove(LOCATION).apply();
    }

    /** Schedules the hourly update, the first one right away. */
    public void start() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HOUR,
                updateIntent());
    }

    public void stop() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent());
    }

    public void requestWeatherUpdate() {
        Log.i("OpenWeatherMapClient", "Update requested for " + prefs.getString(LOCATION, "the device's location"));
    }

    private PendingIntent updateIntent() {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, UpdateReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /** Receives the update alarm (manifest-declared). */
    public static class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            get().requestWeatherUpdate();
        }
    }
}
