// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.beldezo.ios.helpers.ads.AdStub;

/** Shows the placeholder ad at the ad size on a load; a tap on it reports onAdOpened. */
public class NativeExpressAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        new Result().load(getContext(), adUnitId);
    }

    private class Result extends AdStub {
        @Override
        protected void onResult(String error) {
            if (error == null) {
                float density = getResources().getDisplayMetrics().density;
                addView(placeholder(getContext()), (int) (adSize.width * density), (int) (adSize.height * density));
                adListener.onAdLoaded();
            } else {
                // Every failure arrives as no fill here, whereas Google Mobile Ads reports the
                // actual code, such as network error or invalid request.
                adListener.onAdFailedToLoad(3); // ERROR_CODE_NO_FILL
            }
        }

        @Override
        public void onClick(View v) {
            adListener.onAdOpened();
        }
    }
}
