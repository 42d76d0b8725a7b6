package com.beldezo.ios.main.ui.view;

import android.support.v7.widget.RecyclerView;

/**
 * Restores a recycled row that a swipe moved or faded.
 */
class NotificationRecyclerListener implements RecyclerView.RecyclerListener {
    final CenterView centerView;

    NotificationRecyclerListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(0f);
        holder.itemView.setAlpha(1f);
    }
}
