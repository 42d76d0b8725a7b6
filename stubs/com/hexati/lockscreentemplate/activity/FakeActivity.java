// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/** Invisible activity kept under the lock-screen window; it finishes when the lock screen unlocks. */
public class FakeActivity extends Activity {
    public static final String ACTION_FINISH = "com.hexati.lockscreentemplate.FINISH_FAKE_ACTIVITY";
    private final BroadcastReceiver finishReceiver = new FinishReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
