// Stand-in for Google Mobile Ads (no ad network here).
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.beldezo.ios.helpers.ads.AdStub;

/** A full-screen ad: once loaded, show() opens a plain dialog saying "Ad". */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        AdStub.load(context, adUnitId, new Result());
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(context).setMessage("Ad").show();
        }
    }

    private class Result implements AdStub.Callback {
        @Override
        public void onResult(String error) {
            loaded = error == null;
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.errorCode(error));
            }
        }
    }
}
