// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.hexati.lockscreentemplate.service.NotificationService;

/**
 * Path for devices without the listener service: broadcasts the notifications it can read, which
 * are only this app's own and only from Android 6.0 on.
 */
public class NotificationLoaderTask {
    private final Context context;

    public NotificationLoaderTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void execute() {
        if (Build.VERSION.SDK_INT < 23) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            NotificationService.send(context, BroadcastUtils.ACTION_NOTIFICATION_POSTED, sbn,
                    Preferences.getNotificationPackages(context));
        }
    }
}
