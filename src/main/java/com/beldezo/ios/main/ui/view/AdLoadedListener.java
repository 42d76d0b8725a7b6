/*
 * When a Facebook native ad loads, this resets the stored notification-rate counter so the next ad
 * has to wait for new attaches. It also hides the notification list and saves the higher loaded-ad
 * count.
 */
package com.beldezo.ios.main.ui.view;

import android.view.View;

import com.hexati.lockscreentemplate.util.Preferences;
import com.beldezo.ios.helpers.ads.OnAdLoadedListener;

class AdLoadedListener implements OnAdLoadedListener {
    final RootLayout rootLayout;

    AdLoadedListener(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public void onAdLoaded() {
        Preferences.putInt(rootLayout.getContext(), "notification_rate", 0);
        rootLayout.notificationList.setVisibility(View.GONE);
        // RootLayout reads the saved count back, and its parity picks the first network when the
        // ad type is "both".
        rootLayout.adLoadedCount++;
        Preferences.putInt(rootLayout.getContext(), "ad_loaded_counter", rootLayout.adLoadedCount);
    }
}
