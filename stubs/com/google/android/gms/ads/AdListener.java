// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

/** Ad callbacks, empty by default. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLeftApplication() {}

    public void onAdOpened() {}

    public void onAdLoaded() {}
}
