/*
 * Writes each event string to the Android log at info level under one fixed tag.
 */
package com.beldezo.ios.analytics;

import android.content.Context;
import android.util.Log;

/** Logs app events (no analytics service). */
public class AnalyticsTracker {

    public static void logEvent(Context context, String event) {
        Log.i("AnalyticsTracker", event);
    }
}
