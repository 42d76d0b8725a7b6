/*
 * Binds one installed app to a CheckBox row. The tick shows whether the app's package is in the
 * stored notification package set, and a click writes the new state back through
 * LockscreenSettings. The bound item is kept in a field so the click handler knows which package
 * to add or remove.
 */
package com.beldezo.ios.main.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.beldezo.ios.main.ui.view.AppItem;
import com.hexati.lockscreentemplate.util.Preferences;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;

import java.util.Collections;

/** App row (a CheckBox): adds or removes the app's package. */
class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private AppItem item;

    AppViewHolder(InstalledAppsAdapter adapter, View v) {
        super(v);
        v.setOnClickListener(this);
    }

    /**
     * Reads the checked state from storage on every bind, so a recycled row never keeps the
     * previous app's tick.
     */
    void bind(AppItem appItem) {
        item = appItem;
        CheckBox checkBox = (CheckBox) itemView;
        checkBox.setText(appItem.getLabel());
        checkBox.setChecked(Preferences.getNotificationPackages(checkBox.getContext()).contains(appItem.getPackageName()));
    }

    @Override
    public void onClick(View v) {
        // The CheckBox has already toggled itself when onClick runs, so isChecked gives the new
        // state.
        if (((CheckBox) v).isChecked()) {
            LockscreenSettings.addPackages(v.getContext(), Collections.singleton(item.getPackageName()));
        } else {
            LockscreenSettings.removePackages(v.getContext(), Collections.singleton(item.getPackageName()));
        }
    }
}
