/*
 * Counts one failed Facebook native ad load on the shared RootLayout. Only on the first failure
 * since attach, it falls back to AdMob by waiting for the ad container's layout.
 */
package com.beldezo.ios.main.ui.view;

import android.util.Log;

import com.beldezo.ios.helpers.ads.OnAdErrorListener;

class AdErrorListener implements OnAdErrorListener {
    final RootLayout rootLayout;

    AdErrorListener(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void onAdError(String errorString) {
        Log.e("facebook native", "error: " + errorString);
        rootLayout.adFailures++;

        // adFailures is reset to 0 on each attach, and AdMobListener raises the same counter, so a
        // second failure from either network stops the fallback.
        if (rootLayout.adFailures < 2) {
            rootLayout.addLayoutObserver();
        }
    }
}
