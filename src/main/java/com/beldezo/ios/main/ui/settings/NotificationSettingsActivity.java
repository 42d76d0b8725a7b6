/*
 * Builds the list of every installed application, sorted by display name, and turns each into a
 * label and package pair. The list goes to InstalledAppsAdapter in a vertical RecyclerView.
 * Selection is not decided here; the adapter's rows read and write the stored package set.
 */
package com.beldezo.ios.main.ui.settings;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beldezo.ios.main.ui.view.AppItem;
import com.ios.iphone.lockscreen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Chooses the apps whose notifications show. */
public class NotificationSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        PackageManager pm = getPackageManager();
        // Flags 0 asks for all installed apps, system apps included, with no extra metadata.
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        // The comparator loads labels while sorting, and the loop then loads each label again to
        // build its AppItem.
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
        List<AppItem> items = new ArrayList<>();
        for (ApplicationInfo info : apps) {
            items.add(new AppItem(pm.getApplicationLabel(info).toString(), info.packageName));
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.notification_settings_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new InstalledAppsAdapter(items, this));
    }
}
