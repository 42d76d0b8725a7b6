package com.beldezo.ios.main.ui.firebaseremote;

import android.support.annotation.NonNull;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ios.iphone.lockscreen.R;

/**
 * Runs the hourly sync that SettingsActivity schedules: fetches the remote config and activates
 * the fetched values once the fetch completes.
 */
public class SynchroniseDataService extends GcmTaskService implements OnCompleteListener<Void> {

    @Override
    public int onRunTask(TaskParams taskParams) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        remoteConfig.fetch(3600).addOnCompleteListener(this);
        return GcmNetworkManager.RESULT_SUCCESS;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig.getInstance().activateFetched();
        }
    }
}
