package com.beldezo.ios.main.ui.view;

import android.support.v7.widget.RecyclerView;

/** Nothing to reset: ItemTouchHelper clears swiped rows itself. */
class NotificationRecyclerListener implements RecyclerView.RecyclerListener {
    NotificationRecyclerListener(CenterView centerView) {
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}
