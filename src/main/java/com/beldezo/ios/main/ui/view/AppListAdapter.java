/*
 * Backs the app-picker list in ApplicationDialog. Each row is inflated from application_block into
 * an AppViewHolder that shares the dialog, and binding gives the row the AppItem at its position.
 */
package com.beldezo.ios.main.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ios.iphone.lockscreen.R;

import java.util.ArrayList;
import java.util.List;

class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so getItemCount is 0 and no rows are drawn until setApps is called.
     */
    private List<AppItem> apps = new ArrayList<>();
    final ApplicationDialog dialog;

    AppListAdapter(ApplicationDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        appViewHolder.bind(apps.get(i));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.application_block, viewGroup, false);
        // Every holder gets the same dialog, so a tap on any row reaches that dialog's listener.
        return new AppViewHolder(dialog, v);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row. Later changes to that list
     * show only after another notify.
     */
    public void setApps(List<AppItem> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }
}
