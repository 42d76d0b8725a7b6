/*
 * Replaces the outside weather-client library com.hexati.owm (OpenWeatherMapClient). The weather
 * server is not had here: requestWeatherUpdate() only records the request and fetches nothing.
 */
package com.hexati.owm.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Weather client singleton: its settings in its own preferences and an hourly update alarm.
 */
public class OpenWeatherMapClient {

    private static final String ENABLED = "weather_enabled", LOCATION = "location_id",
            REQUEST_TIME = "last_request_time", REQUEST_LOCATION = "last_request_location";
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
        return prefs.getString(LOCATION, null) != null;
    }

    public void clearLocation() {
        prefs.edit().remove(LOCATION).apply();
    }

    /** Schedules the repeating update, the first one right away. */
    public void start() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                AlarmManager.INTERVAL_HOUR, updateIntent());
    }

    public void stop() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent());
    }

    /** Records the time and the location (null: the device's) of the request. */
    public void requestWeatherUpdate() {
        prefs.edit().putLong(REQUEST_TIME, System.currentTimeMillis())
                .putString(REQUEST_LOCATION, prefs.getString(LOCATION, null)).apply();
    }

    private PendingIntent updateIntent() {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, UpdateReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Receives the update alarm (manifest-declared). */
    public static class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            get().requestWeatherUpdate();
        }
    }
}
