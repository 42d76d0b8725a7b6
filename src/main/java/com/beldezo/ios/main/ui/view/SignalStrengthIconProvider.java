/*
 * Gives the status bar's signal icon for a signal level, chosen entirely by
 * IconUtils.getSignalIcon.
 */
package com.beldezo.ios.main.ui.view;

import com.hexati.lockscreentemplate.callback.SignalIconCallback;
import com.beldezo.ios.main.util.IconUtils;

class SignalStrengthIconProvider implements SignalIconCallback {
    final RootLayout rootLayout;

    SignalStrengthIconProvider(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public Integer getIcon(int signalLevel) {
        return IconUtils.getSignalIcon(signalLevel);
    }

}
