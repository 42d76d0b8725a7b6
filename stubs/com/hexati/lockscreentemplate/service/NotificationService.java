// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.service;

import android.app.Notification;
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

import com.hexati.lockscreentemplate.budle.NotificationRequestBundle;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.util.BroadcastUtils;
import com.hexati.lockscreentemplate.util.Preferences;

import java.util.Collection;

/**
 * Forwards posted and removed notifications of the chosen packages as app-local broadcasts, answers
 * the lock screen's request for the current ones and dismisses the ones it swipes away.
 */
public class NotificationService extends NotificationListenerService {
    private final BroadcastReceiver requestReceiver = new RequestReceiver();

    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Broadcasts the notification to this app when its package is among the given ones. */
    public static void send(Context context, String action, StatusBarNotification sbn, Collection<String> packages) {
        if (!packages.contains(sbn.getPackageName())) return;
        Notification n = sbn.getNotification();
        Bundle extras = NotificationCompat.getExtras(n);
        String key = Build.VERSION.SDK_INT >= 20 ? sbn.getKey() : sbn.getPackageName() + "|" + sbn.getId();
        BaseNotification notification = new BaseNotification(key, sbn.getPackageName(),
                text(extras, NotificationCompat.EXTRA_TITLE), text(extras, NotificationCompat.EXTRA_TEXT),
                sbn.getPostTime(), n.contentIntent);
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

    private void sendActive(Collection<String> packages) {
        StatusBarNotification[] active = getActiveNotifications();
        if (active == null) return;
        for (StatusBarNotification sbn : active) {
            send(this, BroadcastUtils.ACTION_NOTIFICATION_POSTED, sbn, packages);
        }
    }

    private class RequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastUtils.ACTION_REQUEST_NOTIFICATIONS.equals(intent.getAction())) {
                NotificationRequestBundle bundle = intent.getParcelableExtra(BroadcastUtils.EXTRA_REQUEST);
                sendActive(bundle.getPackages());
            } else if (Build.VERSION.SDK_INT >= 21) {
                cancelNotification(intent.getStringExtra(BroadcastUtils.EXTRA_NOTIFICATION_KEY));
            }
        }
    }
}
