package com.beldezo.ios.main.ui.view;

/**
 * Sets up the sliding panel once the centre page's attach pass is over.
 */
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
