// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.hexati.lockscreentemplate.service.NotificationService;

/** Without the listener service, broadcasts what it can read: this app's own notifications (Android 6+). */
public class NotificationLoaderTask {
    private final Context context;

    public NotificationLoaderTask(Context context) { this.context = context; }

    public void execute() {
        if (Build.VERSION.SDK_INT < 23) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            NotificationService.send(context, BroadcastUtils.ACTION_NOTIFICATION_POSTED, sbn,
                    Preferences.getNotificationPackages(context));
        }
    }
}
