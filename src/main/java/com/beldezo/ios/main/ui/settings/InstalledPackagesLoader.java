/*
 * Collects the package name of every installed package and adds the whole set to the lock screen
 * settings in one call. Only a weak reference to the context is kept, so if that context has been
 * collected before run() executes, nothing is read or saved.
 */
package com.beldezo.ios.main.ui.settings;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hexati.lockscreentemplate.utils.LockscreenSettings;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class InstalledPackagesLoader extends Thread {
    private WeakReference<Context> contextRef;

    InstalledPackagesLoader(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void run() {
        Context context = contextRef.get();
        if (context != null) {
            // Flag 0 asks for no extra package details; only packageName is used.
            List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
            Set<String> packageNames = new HashSet<>();
            for (int i = 0; i < packs.size(); i++) {
                String pkgName = packs.get(i).packageName;
                packageNames.add(pkgName);
            }
            LockscreenSettings.addPackages(context.getApplicationContext(), packageNames);
        }
    }
}
