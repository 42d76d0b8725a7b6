// Stand-in for the app's ad helper library.
package com.beldezo.ios.helpers.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Shows the placeholder ad on a load; a tap on it reports a click. */
public class FacebookNativeAdContainer extends FrameLayout {
    private OnAdLoadedListener loadedListener;
    private OnAdClickedListener clickedListener;
    private OnAdErrorListener errorListener;

    public FacebookNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAdLoadedListener(OnAdLoadedListener l) { loadedListener = l; }

    public void setOnAdClickedListener(OnAdClickedListener l) { clickedListener = l; }

    public void setOnAdErrorListener(OnAdErrorListener l) { errorListener = l; }

    public void loadAd(String placementId) {
        AdStub.load(getContext(), placementId, new Result());
    }

    private class Result implements AdStub.Callback, OnClickListener {
        @Override
        public void onResult(String error) {
            if (error != null) {
                errorListener.onAdError(error);
                return;
            }
            removeAllViews();
            addView(AdStub.placeholder(getContext(), this), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            loadedListener.onAdLoaded();
        }

        @Override
        public void onClick(View v) {
            clickedListener.onAdClicked();
        }
    }
}
