/*
 * Drags the panel by the anchor's vertical finger movement and holds CenterView's shared animating
 * flag for the whole gesture.
 */
package com.beldezo.ios.main.ui.view;

import android.view.MotionEvent;
import android.view.View;

/** Dragging the anchor (claiming CenterView's animating flag) moves the panel; release settles it. */
class SlidingAnchorTouchListener implements View.OnTouchListener {
    final CenterView centerView;
    private float lastY;

    SlidingAnchorTouchListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN when the flag is already set means this view gets no
                // more events of that gesture.
                if (!centerView.animating.compareAndSet(false, true)) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                centerView.slidingLayout.dragBy(event.getRawY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                centerView.slidingLayout.settle();
                centerView.animating.set(false);
        }
        // The raw screen Y is kept after every event, so a MOVE from 500 to 520 drags by 20
        // wherever the view itself sits.
        lastY = event.getRawY();
        return true;
    }
}
