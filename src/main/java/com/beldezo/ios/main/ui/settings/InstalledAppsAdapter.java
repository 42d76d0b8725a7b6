/*
 * Backs a RecyclerView list with one header row followed by one row per AppItem. Position 0 always
 * maps to the header (view type 0), and every later position p maps to items[p - 1] (view type 1),
 * so getItemViewType, onCreateViewHolder and onBindViewHolder must agree on that one-row offset.
 * The header view is inflated once in the constructor and reused. saveSelectedPackages writes the
 * package names of every item in the list to the lock screen settings in one call.
 */
package com.beldezo.ios.main.ui.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;
import com.beldezo.ios.main.ui.view.AppItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AppItem> items;
    private final LayoutInflater inflater;
    private final View headerView;

    public InstalledAppsAdapter(List<AppItem> appItems, Context context) {
        this.items = appItems;
        inflater = LayoutInflater.from(context);
        // With a null parent, the root's layout_ attributes in recycler_header are not applied;
        // this single instance is handed to every header holder.
        headerView = inflater.inflate(R.layout.recycler_header, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new HeaderViewHolder(this, headerView);
        } else {
            View view = inflater.inflate(R.layout.installed_apps_list_view_item, parent, false);
            holder = new AppViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding; for app rows, position 1 reads items[0], position 2
        // reads items[1], and so on.
        if (holder instanceof AppViewHolder) {
            // Position 0 is the header
            AppItem item = items.get(position - 1);
            ((AppViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra position for the header, so a list of 5 items reports 6.
        return headerView == null ?
                items.size() :
                items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public void saveSelectedPackages(Context context, boolean selected) {
        // Collects every item in the list, not a filtered subset; the HashSet drops duplicate
        // package names.
        Set<String> packages = new HashSet<>();
        for (AppItem item : items) {
            packages.add(item.getPackageName());
        }
        if (selected) {
            LockscreenSettings.addPackages(context.getApplicationContext(), packages);
        } else {
            LockscreenSettings.removePackages(context.getApplicationContext(), packages);
        }
    }

}
