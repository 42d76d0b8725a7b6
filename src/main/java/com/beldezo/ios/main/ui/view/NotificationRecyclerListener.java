/*
 * When the notification list recycles a row, this clears the row's tag and icon, so the holder
 * keeps no reference to what it last showed until it is bound again.
 */
package com.beldezo.ios.main.ui.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ios.iphone.lockscreen.R;

/** A recycled notification row lets go of the notification and app icon it showed. */
class NotificationRecyclerListener implements RecyclerView.RecyclerListener {
    NotificationRecyclerListener(CenterView centerView) {
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.itemView.setTag(null);
        ((ImageView) holder.itemView.findViewById(R.id.notification_item_icon)).setImageDrawable(null);
    }
}
