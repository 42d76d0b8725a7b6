package com.beldezo.ios.main.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off arms the FakeActivity launch for the next showing; once the user is present, layout
 * passes stop relaunching it.
 */
class ScreenReceiver extends BroadcastReceiver {
    final RootLayout rootLayout;

    ScreenReceiver(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            rootLayout.fakeActivityEnabled = true;
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            rootLayout.fakeActivityEnabled = false;
        }
    }
}
