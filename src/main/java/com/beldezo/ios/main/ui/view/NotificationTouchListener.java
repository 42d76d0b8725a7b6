/*
 * Watches touches on the notification RecyclerView and switches paging through CenterView's
 * callback; it never consumes the event.
 */
package com.beldezo.ios.main.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.beldezo.ios.main.ui.slidingpanel.PanelState;

/** Stops paging while a row is dragged; release restores it unless the panel is open. */
class NotificationTouchListener implements View.OnTouchListener {
    final CenterView centerView;

    NotificationTouchListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN leaves paging as it is. For a MOVE over a row the result is false; for a MOVE off
        // the rows, UP or CANCEL it is true only while the panel is collapsed.
        if (action != MotionEvent.ACTION_DOWN) {
            boolean onRow = ((RecyclerView) v).findChildViewUnder(event.getX(), event.getY()) != null;
            centerView.callback.setPagingEnabled(!(action == MotionEvent.ACTION_MOVE && onRow)
                    && centerView.slidingLayout.getPanelState() == PanelState.COLLAPSED);
        }
        return false;
    }
}
