/*
 * Listens to the SettingsActivity's interstitial ad and shows it, through the activity's
 * interstitialAd field, as soon as loading finishes.
 */
package com.beldezo.ios.main.ui.settings;

import com.google.android.gms.ads.AdListener;

/** Shows the interstitial once loaded. */
class InterstitialListener extends AdListener {

    final SettingsActivity activity;

    InterstitialListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
