// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.ui.view;

import android.view.View;
import android.widget.ImageView;

/** Applies an alpha (capped at 1) to the blurred wallpaper, the tint view or both. */
public class AlphaEffectRunnable implements Runnable {
    private final float alpha;
    private final ImageView blurred;
    private final View tint;
    private final EffectMode mode;

    public AlphaEffectRunnable(float alpha, ImageView blurred, View tint, EffectMode mode) {
        this.alpha = Math.min(alpha, 1f);
        this.blurred = blurred;
        this.tint = tint;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode != EffectMode.TINT) blurred.setAlpha(alpha);
        if (mode != EffectMode.BLURR) tint.setAlpha(alpha);
    }
}
