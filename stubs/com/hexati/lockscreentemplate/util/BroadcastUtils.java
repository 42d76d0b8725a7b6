// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.util;

import android.content.Intent;
import android.content.IntentFilter;

import com.hexati.lockscreentemplate.budle.NotificationRequestBundle;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;

/** Actions, extras and intents of the broadcasts between the lock screen and NotificationService. */
public final class BroadcastUtils {
    public static final String ACTION_NOTIFICATION_POSTED = "com.hexati.lockscreentemplate.NOTIFICATION_POSTED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.hexati.lockscreentemplate.NOTIFICATION_REMOVED";
    public static final String ACTION_REQUEST_NOTIFICATIONS = "com.hexati.lockscreentemplate.REQUEST_NOTIFICATIONS";
    public static final String ACTION_DISMISS_NOTIFICATION = "com.hexati.lockscreentemplate.DISMISS_NOTIFICATION";
    public static final String EXTRA_NOTIFICATION = "notification";
    public static final String EXTRA_NOTIFICATION_KEY = "notification_key";
    public static final String EXTRA_PACKAGES = "packages";

    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(ACTION_NOTIFICATION_POSTED);
        filter.addAction(ACTION_NOTIFICATION_REMOVED);
        return filter;
    }

    public static Intent createRequestIntent(NotificationRequestBundle bundle) {
        return new Intent(ACTION_REQUEST_NOTIFICATIONS).putStringArrayListExtra(EXTRA_PACKAGES, bundle.getPackages());
    }

    public static Intent createDismissIntent(BaseNotification notification) {
        return new Intent(ACTION_DISMISS_NOTIFICATION).putExtra(EXTRA_NOTIFICATION_KEY, notification.getKey());
    }
}
