// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.util.BroadcastUtils;
import com.hexati.lockscreentemplate.util.Preferences;

import java.util.Collection;

/** Broadcasts to the app the notifications of the chosen packages; answers requests and dismissals. */
public class NotificationService extends NotificationListenerService {
    private final BroadcastReceiver requestReceiver = new RequestReceiver();

    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void send(Context context, String action, StatusBarNotification sbn, Collection<String> packages) {
        if (!packages.contains(sbn.getPackageName())) return;
        Bundle extras = NotificationCompat.getExtras(sbn.getNotification());
        String key = Build.VERSION.SDK_INT >= 20 ? sbn.getKey() : sbn.getPackageName() + "|" + sbn.getId();
        BaseNotification notification = new BaseNotification(key, sbn.getPackageName(),
                text(extras, NotificationCompat.EXTRA_TITLE), text(extras, NotificationCompat.EXTRA_TEXT),
                sbn.getPostTime(), sbn.getNotification().contentIntent);
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(BroadcastUtils.EXTRA_NOTIFICATION, notification));
    }

    private static String text(Bundle extras, String name) {
        CharSequence value = extras == null ? null : extras.getCharSequence(name);
        return value == null ? null : value.toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(BroadcastUtils.ACTION_REQUEST_NOTIFICATIONS);
        filter.addAction(BroadcastUtils.ACTION_DISMISS_NOTIFICATION);
        registerReceiver(requestReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(requestReceiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        send(this, BroadcastUtils.ACTION_NOTIFICATION_POSTED, sbn, Preferences.getNotificationPackages(this));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        send(this, BroadcastUtils.ACTION_NOTIFICATION_REMOVED, sbn, Preferences.getNotificationPackages(this));
    }

    private class RequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra(BroadcastUtils.EXTRA_NOTIFICATION_KEY);
            if (key != null) {
                if (Build.VERSION.SDK_INT >= 21) cancelNotification(key);
                return;
            }
            Collection<String> packages = intent.getStringArrayListExtra(BroadcastUtils.EXTRA_PACKAGES);
            StatusBarNotification[] active = getActiveNotifications();
            if (active == null) return;
            for (StatusBarNotification sbn : active) {
                send(context, BroadcastUtils.ACTION_NOTIFICATION_POSTED, sbn, packages);
            }
        }
    }
}
