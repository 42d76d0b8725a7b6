/*
 * Stores a view and an alpha when built, and sets that view's alpha to the stored value each time
 * it runs.
 */
package com.beldezo.ios.main.ui.view;

import android.view.View;

/** Sets a view's alpha. */
class TintAlphaRunnable implements Runnable {
    final View view;
    final float alpha;

    TintAlphaRunnable(View view, float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        view.setAlpha(alpha);
    }
}
