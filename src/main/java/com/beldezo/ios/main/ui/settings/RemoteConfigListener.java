package com.beldezo.ios.main.ui.settings;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completes SettingsActivity's remote-config fetch: activates the values and sets fetchState to
 * 1 on success, 2 on failure.
 */
class RemoteConfigListener implements OnCompleteListener<Void> {

    final SettingsActivity activity;

    RemoteConfigListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            activity.remoteConfig.activateFetched();
            activity.fetchState = 1;
        } else {
            activity.fetchState = 2;
        }
    }
}
