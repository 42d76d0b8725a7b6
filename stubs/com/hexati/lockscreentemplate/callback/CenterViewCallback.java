// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

import android.app.PendingIntent;
import android.content.Intent;

/** Events the centre page sends to its lock-screen layout. */
public interface CenterViewCallback {
    void setPagingEnabled(boolean enabled);
    void launchIntent(Intent intent);
    void launchPendingIntent(PendingIntent intent);
    void onNotificationPosted();
    void afterNotificationAdded();
    void afterNotificationRemoved();
    void setNotificationsVisible(boolean visible);
}
