package com.beldezo.ios.main.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.beldezo.ios.main.ui.slidingpanel.PanelState;

/** Stops paging while the list is dragged; release restores it unless the panel is open. */
class NotificationTouchListener implements View.OnTouchListener {
    final CenterView centerView;

    NotificationTouchListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            centerView.callback.setPagingEnabled(action != MotionEvent.ACTION_MOVE
                    && centerView.slidingLayout.getPanelState() == PanelState.COLLAPSED);
        }
        return false;
    }
}
