/*
 * Completion callback for a remote config fetch started by SettingsActivity; it writes directly
 * into the activity's remoteConfig and fetchState fields.
 */
package com.beldezo.ios.main.ui.settings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Activates the fetched remote config; sets fetchState. */
class RemoteConfigListener implements OnCompleteListener<Void> {

    final SettingsActivity activity;

    RemoteConfigListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // fetchState ends as 1 after a successful fetch and activation, or 2 after a failure.
        if (task.isSuccessful()) {
            activity.remoteConfig.activateFetched();
            activity.fetchState = 1;
        } else {
            activity.fetchState = 2;
        }
    }
}
