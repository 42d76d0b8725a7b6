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
        new Result().load(getContext(), placementId);
    }

    private class Result extends AdStub {
        @Override
        protected void onResult(String error) {
            if (error == null) {
                addView(placeholder(getContext()));
                loadedListener.onAdLoaded();
            } else {
                errorListener.onAdError(error);
            }
        }

        @Override
        public void onClick(View v) {
            clickedListener.onAdClicked();
        }
    }
}
