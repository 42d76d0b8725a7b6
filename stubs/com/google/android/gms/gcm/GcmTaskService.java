// Replaces GCM Network Manager with AlarmManager.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started by its task's alarm: runs onRunTask on a background thread, then stops. */
public abstract class GcmTaskService extends Service {
    static final String EXTRA_TAG = "tag";

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String tag = intent == null ? null : intent.getStringExtra(EXTRA_TAG);
        new Thread(new Runnable() {
            @Override
            public void run() {
                onRunTask(new TaskParams(tag));
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
