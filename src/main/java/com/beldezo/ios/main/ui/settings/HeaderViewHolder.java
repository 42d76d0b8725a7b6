/*
 * Routes both header buttons to one click handler. It tells the adapter to store all packages or
 * none, then rebinds every row so the checkboxes show the new stored state.
 */
package com.beldezo.ios.main.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ios.iphone.lockscreen.R;

/** App list header: selects or clears all. */
class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final InstalledAppsAdapter adapter;

    HeaderViewHolder(InstalledAppsAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        v.findViewById(R.id.header_select_all).setOnClickListener(this);
        v.findViewById(R.id.header_clear_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not on select-all, which here can only be clear-all, passes false.
        adapter.saveSelectedPackages(v.getContext(), v.getId() == R.id.header_select_all);
        // Needed because rows read their checked state from storage only when they are bound.
        adapter.notifyDataSetChanged();
    }
}
