// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

import com.hexati.lockscreentemplate.domain.notification.BaseNotification;

/** Told when a notification of a chosen package is posted or removed. */
public interface NotificationEventListener {
    void onNotificationAdded(BaseNotification notification);
    void onNotificationRemoved(BaseNotification notification);
    void onPageOffsetChanged(int currentPage, float offsetPercent);
}
