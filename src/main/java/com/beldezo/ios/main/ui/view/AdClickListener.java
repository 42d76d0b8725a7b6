/*
 * Sends a click on the Facebook native ad to the root layout, which then unlocks or shows the
 * password page.
 */
package com.beldezo.ios.main.ui.view;

import com.beldezo.ios.helpers.ads.OnAdClickedListener;

class AdClickListener implements OnAdClickedListener {
    final RootLayout rootLayout;

    AdClickListener(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public void onAdClicked() {
        rootLayout.requestUnlock();
    }
}
