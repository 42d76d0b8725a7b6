/*
 * Keeps an in-memory list of notifications for a RecyclerView, with the newest at index 0.
 * addNotification and removeNotification edit the list and send the matching insert or remove
 * event, so only the changed row animates. Binding fills a row from the notification at that
 * position and stores the notification in the row's tag. A tap reads the tag back and passes the
 * notification's content intent to the listener.
 */
package com.beldezo.ios.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldezo.ios.main.util.IconUtils;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.util.Preferences;
import com.ios.iphone.lockscreen.R;

import java.util.ArrayList;
import java.util.List;

/** Notification rows, newest first: icon, title, text, time; a row's tag is its notification. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final Context context;
    private final List<BaseNotification> notifications = new ArrayList<>();
    /**
     * Set through setListener; onClick calls it directly, so it has to be set before any row can
     * be tapped.
     */
    private NotificationAdapterListener listener;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(NotificationAdapterListener listener) {
        this.listener = listener;
    }

    public void addNotification(BaseNotification notification) {
        // Removing first keeps one row per notification: a repost moves the existing entry to the
        // top instead of adding a duplicate.
        removeNotification(notification);
        notifications.add(0, notification);
        notifyItemInserted(0);
    }

    public void removeNotification(BaseNotification notification) {
        // indexOf matches through BaseNotification's equals; -1 means the notification is not
        // present and nothing changes.
        int i = notifications.indexOf(notification);
        if (i >= 0) {
            notifications.remove(i);
            notifyItemRemoved(i);
        }
    }

    public boolean isEmpty() {
        return notifications.isEmpty();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false);
        // One adapter instance handles every row click; the row's tag, not the holder position,
        // identifies the notification.
        row.setOnClickListener(this);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; it needs no fields
        // since views are looked up on each bind.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseNotification n = notifications.get(position);
        View v = holder.itemView;
        // The tag is reset on every bind, so a recycled row always points at the notification it
        // currently shows.
        v.setTag(n);
        ((ImageView) v.findViewById(R.id.notification_item_icon)).setImageDrawable(IconUtils.getAppIcon(context, n.getPackageName()));
        ((TextView) v.findViewById(R.id.notification_item_title)).setText(n.getTitle());
        ((TextView) v.findViewById(R.id.notification_item_text)).setText(n.getText());
        // Read on each bind, so a change of the 24-hour setting appears once rows are rebound; a
        // post time of 14:05 shows as 14:05 or 2:05 PM.
        String pattern = Preferences.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        ((TextView) v.findViewById(R.id.notification_item_time)).setText(DateFormat.format(pattern, n.getPostTime()));
    }

    @Override
    public void onClick(View row) {
        listener.launchPendingIntent(((BaseNotification) row.getTag()).getContentIntent());
    }
}
