/*
 * Implemented by whatever can launch the content intent of a tapped notification.
 */
package com.beldezo.ios.main.ui.adapter;

import android.app.PendingIntent;

/** Told when a notification row is tapped. */
public interface NotificationAdapterListener {
    void launchPendingIntent(PendingIntent intent);
}
