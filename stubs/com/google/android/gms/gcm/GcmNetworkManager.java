// Replaces GCM Network Manager.
package com.google.android.gms.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/** Schedules a task as a repeating alarm that starts its service. */
public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context);
    }

    /**
     * Required network, flex and persistence are ignored here, unlike GCM Network Manager, and the
     * alarm is cleared on reboot.
     */
    public void schedule(PeriodicTask task) {
        PendingIntent operation = PendingIntent.getService(context, 0, new Intent(context, task.service),
                PendingIntent.FLAG_IMMUTABLE);
        long interval = task.period * 1000;
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval, operation);
    }
}
