package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Intent;

/**
 * Receives the sliding panel's state, its slide progress (0 collapsed, 1 expanded) and the
 * launches of its app shortcuts.
 */
public interface PanelExpansionListener {
    void onPanelStateChanged(PanelState state);

    void onPanelSlide(float slideProgress);

    void launchIntent(Intent intent);
}
