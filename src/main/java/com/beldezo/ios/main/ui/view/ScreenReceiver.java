/*
 * Writes RootLayout's fakeActivityEnabled flag on each broadcast it receives: true for screen off,
 * and false for any other action, such as user present.
 */
package com.beldezo.ios.main.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Screen off arms the FakeActivity launch on layout; user present stops it. */
class ScreenReceiver extends BroadcastReceiver {
    final RootLayout rootLayout;

    ScreenReceiver(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        rootLayout.fakeActivityEnabled = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
    }
}
