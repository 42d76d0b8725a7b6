// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hexati.lockscreentemplate.callback.NotificationEventListener;
import com.hexati.lockscreentemplate.callback.TimeDateListener;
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
        if (BroadcastUtils.ACTION_NOTIFICATION_POSTED.equals(action)) {
            eventListener.onNotificationAdded(intent.getParcelableExtra(BroadcastUtils.EXTRA_NOTIFICATION));
        } else if (BroadcastUtils.ACTION_NOTIFICATION_REMOVED.equals(action)) {
            eventListener.onNotificationRemoved(intent.getParcelableExtra(BroadcastUtils.EXTRA_NOTIFICATION));
        } else {
            timeDateListener.updateTime();
            timeDateListener.updateDate();
        }
    }
}
