/*
 * Implemented by the host of SlidingLayout, which reports slide progress and then state on every
 * move and passes on shortcut launch intents.
 */
package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Intent;

/** Told the sliding panel's state, slide progress (0..1 open) and shortcut launches. */
public interface PanelExpansionListener {
    void onPanelStateChanged(PanelState state);

    void onPanelSlide(float slideProgress);

    void launchIntent(Intent intent);
}
