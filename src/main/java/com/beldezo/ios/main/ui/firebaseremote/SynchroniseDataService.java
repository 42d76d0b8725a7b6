/*
 * Run by GcmNetworkManager as a scheduled task. Each run starts a remote config fetch and reports
 * success to the scheduler straight away. When the fetch task completes, onComplete activates the
 * fetched values.
 */
package com.beldezo.ios.main.ui.firebaseremote;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Hourly sync: fetches and activates the remote config. */
public class SynchroniseDataService extends GcmTaskService implements OnCompleteListener<Void> {

    @Override
    public int onRunTask(TaskParams taskParams) {
        // 3600 is the cache expiry in seconds: values fetched less than an hour ago are served
        // from the cache rather than the network.
        FirebaseRemoteConfig.getInstance().fetch(3600).addOnCompleteListener(this);
        return GcmNetworkManager.RESULT_SUCCESS;
    }

    @Override
    public void onComplete(Task<Void> task) {
        FirebaseRemoteConfig.getInstance().activateFetched();
    }
}
