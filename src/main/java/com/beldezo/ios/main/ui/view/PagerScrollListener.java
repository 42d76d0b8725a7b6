/*
 * As the lock screen pager scrolls, this fades the blurred wallpaper and the tint view in step
 * with the scroll offset. It picks which effects to apply based on whether the center page holds
 * notifications.
 */
package com.beldezo.ios.main.ui.view;

import android.support.v4.view.ViewPager;

import com.hexati.lockscreentemplate.ui.view.AlphaEffectRunnable;
import com.hexati.lockscreentemplate.ui.view.EffectMode;

class PagerScrollListener implements ViewPager.OnPageChangeListener {
    final RootLayout rootLayout;

    PagerScrollListener(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public void onPageSelected(int position) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On page 0 with no password, no effect is applied. Otherwise page 1 uses the offset as it
        // is, and any other page uses 1 minus the offset.
        if (position != 0 || rootLayout.unlockPage.isPasswordEnabled()) {
            float alpha;
            if (position == 1) {
                alpha = positionOffset;
            } else {
                alpha = 1f - positionOffset;
            }

            // The cached flag is refreshed on every scroll callback, so it tracks the current
            // list.
            rootLayout.hasNotifications = rootLayout.hasNotifications();

            // Cuts the value to two decimals: 0.4567 becomes 0.45, and 1.5 times that gives an
            // effect alpha of 0.675.
            float roundedAlpha = (int) (Math.min(alpha, 1f) * 100) / 100f;

            final float changeBlurrAlpha = 1.5f * roundedAlpha;

            EffectMode mode = null;

            boolean hasBlurr = !rootLayout.hasNotificationItems();
            boolean hasTint = !rootLayout.hasNotifications;

            // Later checks override earlier ones. In RootLayout both flags come from whether the
            // same adapter is empty, so the mode is BOTH when the list is empty and nothing is
            // posted otherwise.
            if (hasBlurr) mode = EffectMode.BLURR;
            if (hasTint) mode = EffectMode.TINT;
            if (hasBlurr && hasTint) mode = EffectMode.BOTH;
            if (mode != null) {
                rootLayout.handler.post(new AlphaEffectRunnable(changeBlurrAlpha, rootLayout.blurredWallpaperImageView, rootLayout.tintView, mode));
            }
        }
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
