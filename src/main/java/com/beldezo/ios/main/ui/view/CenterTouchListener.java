/*
 * Consumes only the first touch of a gesture on the centre page while the sliding panel is
 * expanded, and collapses the panel instead of letting the page handle that touch.
 */
package com.beldezo.ios.main.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.beldezo.ios.main.ui.slidingpanel.PanelState;

/** A touch on the centre page outside the open sliding panel closes the panel. */
class CenterTouchListener implements View.OnTouchListener {
    final CenterView centerView;

    CenterTouchListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every other case returns false, so the page's own touch handling runs unchanged.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && centerView.slidingLayout.getPanelState() == PanelState.EXPANDED) {
            centerView.slidingLayout.setPanelState(PanelState.COLLAPSED);
            return true;
        }
        return false;
    }
}
