package com.beldezo.ios.main.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.beldezo.ios.main.ui.slidingpanel.PanelState;

/**
 * While the list scrolls or a row is swiped the pager stays still; on release paging comes back
 * unless the sliding panel is open.
 */
class NotificationTouchListener implements View.OnTouchListener {
    final CenterView centerView;

    NotificationTouchListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            centerView.callback.setPagingEnabled(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            centerView.callback.setPagingEnabled(centerView.slidingLayout == null
                    || centerView.slidingLayout.getPanelState() == PanelState.COLLAPSED);
        }
        return false;
    }
}
