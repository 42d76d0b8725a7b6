package com.beldezo.ios.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records app events. There is no analytics service, so events only go to the log.
 */
public class AnalyticsTracker {

    public static void logEvent(Context context, String event) {
        Log.i("AnalyticsTracker", event);
    }
}
