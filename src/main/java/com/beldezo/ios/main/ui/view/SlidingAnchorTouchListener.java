package com.beldezo.ios.main.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the anchor moves the sliding panel; on release it opens or closes. The drag claims
 * CenterView's animating flag, so only one drag runs at a time.
 */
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
                if (!centerView.animating.compareAndSet(false, true)) return false;
                v.getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                centerView.slidingLayout.dragBy(event.getRawY() - lastY);
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                centerView.slidingLayout.settle();
                centerView.animating.set(false);
                return true;
            default:
                return false;
        }
    }
}
