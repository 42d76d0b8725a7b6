// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.hexati.lockscreentemplate.activity.FakeActivity;
import com.hexati.lockscreentemplate.callback.LockScreenListener;
import com.hexati.lockscreentemplate.util.Preferences;
import com.hexati.lockscreentemplate.utils.LockscreenManager;

/**
 * While running, shows the app's lock-screen layout full screen in an overlay window each time the
 * screen turns off, and removes it when the layout unlocks.
 */
public class LockscreenService extends Service implements LockScreenListener {
    private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver();
    private View lockView;

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        unlock();
        super.onDestroy();
    }

    private void showLockscreen() {
        if (lockView != null) return;
        try {
            lockView = LockscreenManager.getInstance().getLayoutClass()
                    .getConstructor(Context.class, LockScreenListener.class).newInstance(this, this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(lockView, params);
    }

    @Override
    public void unlock() {
        if (lockView == null) return;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(lockView);
        lockView = null;
        sendBroadcast(new Intent(FakeActivity.ACTION_FINISH).setPackage(getPackageName()));
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onNotificationPosted() {
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "lockscreen:notification").acquire(3000);
        if (Preferences.isVibrationEnabled(this)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
        }
    }

    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLockscreen();
        }
    }
}
