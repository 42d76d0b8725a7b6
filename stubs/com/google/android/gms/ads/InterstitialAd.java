// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/** Loads through an unshown NativeExpressAdView; show() opens a dialog saying "Ad". */
public final class InterstitialAd {
    private final NativeExpressAdView view;

    public InterstitialAd(Context context) {
        view = new NativeExpressAdView(context);
        view.setAdSize(new AdSize(0, 0));
    }

    public void setAdUnitId(String adUnitId) { view.setAdUnitId(adUnitId); }

    public void setAdListener(AdListener adListener) { view.setAdListener(adListener); }

    public void loadAd(AdRequest request) { view.loadAd(request); }

    /**
     * Shows a dialog even when nothing is loaded; Google Mobile Ads shows only a loaded
     * full-screen ad.
     */
    public void show() {
        new AlertDialog.Builder(view.getContext()).setMessage("Ad").show();
    }
}
