// Replaces the lock-screen template library.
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

/** Shows the app's lock-screen layout in an overlay window on screen off; unlocking removes it. */
public class LockscreenService extends Service implements LockScreenListener {
    private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver();
    private View lockView;

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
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

    private WindowManager windowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void unlock() {
        if (lockView == null) return;
        windowManager().removeView(lockView);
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
            if (lockView != null) return;
            try {
                lockView = LockscreenManager.getInstance().getLayoutClass()
                        .getConstructor(Context.class, LockScreenListener.class)
                        .newInstance(LockscreenService.this, LockscreenService.this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            windowManager().addView(lockView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, type, flags, PixelFormat.TRANSLUCENT));
        }
    }
}
