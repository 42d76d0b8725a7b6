// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

import android.content.Intent;

/** What the lock-screen window asks of its host service. */
public interface LockScreenListener {
    void unlock();
    void launchIntent(Intent intent);
    void onNotificationPosted();
}
