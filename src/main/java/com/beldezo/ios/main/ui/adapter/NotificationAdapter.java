package com.beldezo.ios.main.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.util.Preferences;
import com.ios.iphone.lockscreen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lock-screen notification rows, newest first: app icon, title, text and time. A repost with the
 * same key replaces its row. A tap hands the notification's PendingIntent to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    private final Context context;
    private final List<BaseNotification> notifications = new ArrayList<>();
    private NotificationAdapterListener listener;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(NotificationAdapterListener listener) {
        this.listener = listener;
    }

    public void addNotification(BaseNotification notification) {
        int i = notifications.indexOf(notification);
        if (i >= 0) {
            notifications.set(i, notification);
            notifyItemChanged(i);
        } else {
            notifications.add(0, notification);
            notifyItemInserted(0);
        }
    }

    public void removeNotification(BaseNotification notification) {
        int i = notifications.indexOf(notification);
        if (i >= 0) {
            notifications.remove(i);
            notifyItemRemoved(i);
        }
    }

    public BaseNotification getNotification(int position) {
        return notifications.get(position);
    }

    public boolean isEmpty() {
        return notifications.isEmpty();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BaseNotification n = notifications.get(position);
        try {
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(n.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageResource(R.drawable.ic_launcher);
        }
        holder.title.setText(n.getTitle());
        holder.text.setText(n.getText());
        String pattern = Preferences.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        holder.time.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(n.getPostTime())));
    }

    /**
     * One row; a tap launches the notification at the row's current position.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView title, text, time;

        Holder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.notification_item_icon);
            title = (TextView) v.findViewById(R.id.notification_item_title);
            text = (TextView) v.findViewById(R.id.notification_item_text);
            time = (TextView) v.findViewById(R.id.notification_item_time);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.launchPendingIntent(notifications.get(position).getContentIntent());
            }
        }
    }
}
