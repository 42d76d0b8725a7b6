// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hexati.lockscreentemplate.callback.NotificationEventListener;
import com.hexati.lockscreentemplate.callback.TimeDateListener;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.util.BroadcastUtils;

/** Passes time/date changes and posted/removed notifications to the centre page. */
public class CenterViewReceiver extends BroadcastReceiver {
    private final TimeDateListener timeDateListener;
    private final NotificationEventListener eventListener;

    public <T extends TimeDateListener & NotificationEventListener> CenterViewReceiver(T view) {
        timeDateListener = view;
        eventListener = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BaseNotification notification = intent.getParcelableExtra(BroadcastUtils.EXTRA_NOTIFICATION);
        if (BroadcastUtils.ACTION_NOTIFICATION_POSTED.equals(action)) {
            eventListener.onNotificationAdded(notification);
        } else if (BroadcastUtils.ACTION_NOTIFICATION_REMOVED.equals(action)) {
            eventListener.onNotificationRemoved(notification);
        } else {
            timeDateListener.updateTime();
            timeDateListener.updateDate();
        }
    }
}
