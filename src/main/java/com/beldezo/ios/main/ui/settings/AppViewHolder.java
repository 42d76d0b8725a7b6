package com.beldezo.ios.main.ui.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldezo.ios.main.ui.view.AppItem;
import com.hexati.lockscreentemplate.util.Preferences;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

import java.util.Collections;

/**
 * App row of the notification settings: a click adds or removes the app's package.
 */
class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ImageView icon;
    private final TextView label;
    private final CheckBox checkBox;
    private AppItem item;

    AppViewHolder(InstalledAppsAdapter adapter, View v) {
        super(v);
        icon = (ImageView) v.findViewById(R.id.installed_app_icon);
        label = (TextView) v.findViewById(R.id.installed_app_label);
        checkBox = (CheckBox) v.findViewById(R.id.installed_app_checkbox);
        v.setOnClickListener(this);
    }

    void bind(AppItem appItem) {
        item = appItem;
        Context context = itemView.getContext();
        label.setText(appItem.getLabel());
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(appItem.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(R.drawable.ic_launcher);
        }
        checkBox.setChecked(Preferences.getNotificationPackages(context).contains(appItem.getPackageName()));
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext().getApplicationContext();
        boolean selected = !checkBox.isChecked();
        if (selected) {
            LockscreenSettings.addPackages(context, Collections.singleton(item.getPackageName()));
        } else {
            LockscreenSettings.removePackages(context, Collections.singleton(item.getPackageName()));
        }
        checkBox.setChecked(selected);
    }
}
