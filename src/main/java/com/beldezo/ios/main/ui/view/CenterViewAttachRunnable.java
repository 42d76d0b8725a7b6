/*
 * Deferred task that asks its CenterView to set up the sliding layout when run; the code that
 * schedules it decides when that is.
 */
package com.beldezo.ios.main.ui.view;

/** Sets up the sliding panel after the centre page's attach pass. */
class CenterViewAttachRunnable implements Runnable {
    final CenterView centerView;

    CenterViewAttachRunnable(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void run() {
        centerView.setupSlidingLayout();
    }
}
