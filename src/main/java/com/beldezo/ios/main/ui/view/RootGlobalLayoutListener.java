/*
 * Waits for the ad container's layout and stores its pixel size on the root layout. It then starts
 * the AdMob load, which sizes its ad from those values.
 */
package com.beldezo.ios.main.ui.view;

import android.view.ViewTreeObserver;

import com.hexati.lockscreentemplate.util.DeviceUtils;

class RootGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RootLayout rootLayout;

    RootGlobalLayoutListener(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // Removed first, so the load runs only once even though later layouts keep firing.
        rootLayout.adContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        rootLayout.adWidth = rootLayout.adContainer.getWidth();
        rootLayout.adHeight = rootLayout.adContainer.getHeight();

        rootLayout.loadAdMobAd();

        // Also removes itself from the root layout's observer, using removeOnGlobalLayoutListener
        // where it exists (Jelly Bean and later) and the older method before that.
        if(DeviceUtils.isJellyBeanOrHigher()) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
