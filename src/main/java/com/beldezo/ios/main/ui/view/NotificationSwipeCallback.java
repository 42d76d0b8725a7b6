/*
 * ItemTouchHelper callback for the notification list that refuses drags. A swipe takes the
 * notification stored in the row's tag at bind time, removes it from CenterView's list and then
 * broadcasts a dismiss intent for it.
 */
package com.beldezo.ios.main.ui.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.util.BroadcastUtils;

/** A swiped row's notification leaves the list and is dismissed on the device. */
class NotificationSwipeCallback extends ItemTouchHelper.SimpleCallback {
    final CenterView centerView;

    NotificationSwipeCallback(CenterView centerView, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.centerView = centerView;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects every drag, so rows never reorder.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        BaseNotification notification = (BaseNotification) viewHolder.itemView.getTag();
        centerView.onNotificationRemoved(notification);
        centerView.getContext().sendBroadcast(BroadcastUtils.createDismissIntent(notification));
    }
}
