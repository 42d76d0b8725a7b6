/*
 * Holds the icon and label views of one app row and fills them from an AppItem. It also sets a
 * click listener that reports the app to the dialog that owns the list.
 */
package com.beldezo.ios.main.ui.view;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ios.iphone.lockscreen.R;

class AppViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView label;
    final ApplicationDialog dialog;

    public AppViewHolder(ApplicationDialog dialog, View v) {
        super(v);
        this.dialog = dialog;
        this.icon = (ImageView) v.findViewById(R.id.application_icon);
        this.label = (TextView) v.findViewById(R.id.application_name);
    }

    public void bind(AppItem appItem) {
        label.setText(appItem.getLabel());
        try {
            // The icon is looked up by package name. If that package can't be found, the app's own
            // launcher icon is shown instead.
            icon.setImageDrawable(itemView.getContext().getPackageManager().getApplicationIcon(appItem.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon.setImageResource(R.drawable.ic_launcher);
        }
        // A new listener is set on each bind because a recycled row can show a different app.
        itemView.setOnClickListener(new AppClickListener(this, appItem));
    }

}
