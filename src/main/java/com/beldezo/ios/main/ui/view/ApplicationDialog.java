/*
 * Lists launcher activities by label in a RecyclerView inside a view that is inflated once and
 * added to the parent only when show runs. show queries the package manager anew on each call, so
 * newly installed apps appear. The adapter is handed this dialog, and a click on the root view
 * removes the view again through closeDialog.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldezo.ios.main.util.FixLinearLayoutManager;
import com.ios.iphone.lockscreen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picker of launchable apps laid over a view (no activity owns the lock screen); a tap beside it closes it. */
public class ApplicationDialog implements View.OnClickListener {
    /**
     * Package-private, like closeDialog, so the adapter, which is handed this dialog, can report a
     * pick and close it.
     */
    final ApplicationSelectedListener listener;
    private final ViewGroup parent;
    private final View view;

    public ApplicationDialog(ViewGroup parent, ApplicationSelectedListener listener) {
        this.parent = parent;
        this.listener = listener;
        // Inflated with attachToRoot false, so the parent gets the view only in show; show must
        // not run again before closeDialog, because a view can have only one parent.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_application, parent, false);
        view.setOnClickListener(this);
    }

    public void show() {
        PackageManager pm = parent.getContext().getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
        List<AppItem> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            apps.add(new AppItem(info.loadLabel(pm).toString(), info.activityInfo.packageName));
        }
        AppListAdapter adapter = new AppListAdapter(this);
        adapter.setApps(apps);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.dialog_application_list);
        list.setLayoutManager(new FixLinearLayoutManager(parent.getContext()));
        list.setAdapter(adapter);
        parent.addView(view);
    }

    void closeDialog() {
        parent.removeView(view);
    }

    @Override
    public void onClick(View v) {
        closeDialog();
    }
}
