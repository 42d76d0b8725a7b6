/*
 * Handles AdMob native express ad events for the root layout. Opening an ad asks to unlock. A load
 * resets the rate counter, hides the notification list and raises the saved loaded-ad count. A
 * failure counts toward the failures shared with the Facebook listener.
 */
package com.beldezo.ios.main.ui.view;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.hexati.lockscreentemplate.util.Preferences;

class AdMobListener extends AdListener {
    final RootLayout rootLayout;

    AdMobListener(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void onAdClosed() {
        Log.e("Native ad", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Opening the ad takes the user away from the lock screen, so the layout unlocks, or shows
        // the password page when a password is set.
        rootLayout.requestUnlock();
        Log.e("Native ad", "onAdOpened");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A zero rate means ads stay off until the rate counter climbs back to 8 over later
        // attaches.
        Preferences.putInt(rootLayout.getContext(), "notification_rate", 0);
        rootLayout.notificationList.setVisibility(View.GONE);
        Log.e("Native ad", "onAdLoaded");
        rootLayout.adLoadedCount++;
        Preferences.putInt(rootLayout.getContext(), "ad_loaded_counter", rootLayout.adLoadedCount);
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("admob native", "onAdFailedToLoad " + Integer.toString(errorCode));
        rootLayout.adFailures++;
        // Only the first failure after attach falls back to the Facebook ad. AdErrorListener falls
        // back the other way, and the shared counter keeps the two from bouncing back and forth.
        if (rootLayout.adFailures < 2) {
            rootLayout.loadFacebookAd();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.e("Native ad", "onAdLeftApplication");
    }
}
