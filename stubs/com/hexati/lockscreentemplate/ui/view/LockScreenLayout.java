// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.ui.view;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hexati.lockscreentemplate.callback.BatteryIconCallback;
import com.hexati.lockscreentemplate.callback.BatteryStatusIconCallback;
import com.hexati.lockscreentemplate.callback.CenterViewCallback;
import com.hexati.lockscreentemplate.callback.LockScreenListener;
import com.hexati.lockscreentemplate.callback.SignalIconCallback;
import com.hexati.lockscreentemplate.domain.battery.BatteryStatus;
import com.hexati.lockscreentemplate.ui.pager.LockScreenViewPager;

/**
 * Base of the lock-screen window. After attaching it runs the view hooks, sets up the pager (page 0
 * unlocks), loads the wallpapers, keeps the battery, signal and Wi-Fi icons current and asks for
 * the notifications; it stops its receivers on detach.
 */
public abstract class LockScreenLayout extends FrameLayout implements CenterViewCallback {
    protected LockScreenListener lockScreenListener;
    protected LockScreenViewPager viewPager;
    protected ImageView wallpaperImageView;
    public ImageView blurredWallpaperImageView;
    protected ImageView batteryImageView;
    protected ImageView signalImageView;
    protected ImageView wifiSignalImageView;
    protected TextView operatorTextView;
    public View tintView;
    protected BatteryIconCallback batteryIconCallback;
    protected BatteryStatusIconCallback batteryStatusIconCallback;
    protected SignalIconCallback signalIconCallback;

    private final Runnable starter = new Starter();
    private BroadcastReceiver statusReceiver;
    private PhoneStateListener signalListener;

    public LockScreenLayout(Context context, LockScreenListener listener) {
        super(context);
        lockScreenListener = listener;
        init(context);
    }

    protected abstract void init(Context context);
    protected abstract void initWallpaperView();
    protected abstract void initBlurredWallpaperView();
    protected abstract void initTintView();
    protected abstract void initBatteryView();
    protected abstract void initSignalView();
    protected abstract void initOperatorView();
    protected abstract void initWifiSignalView();
    protected abstract void initBatteryIconCallback();
    protected abstract void initBatteryStatusIconCallback();
    protected abstract void initSignalIconCallback();
    protected abstract void loadWallpapers();
    protected abstract boolean hasNotificationItems();
    public abstract void requestNotifications();
    public abstract boolean hasItems();
    public abstract boolean isNotificationListEmpty();
    public abstract boolean hasNotifications();
    public abstract void updateTime();
    public abstract void updateDate();

    /** Opens the centre page; selecting the unlock page calls requestUnlock(). */
    protected void initViewPager() {
        viewPager.setCurrentItem(1, false);
        viewPager.addOnPageChangeListener(new UnlockPageListener());
    }

    public void requestUnlock() { unlock(); }
    public void unlock() { lockScreenListener.unlock(); }

    @Override
    public void launchPendingIntent(PendingIntent intent) {
        if (intent == null) return;
        try {
            intent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    @Override
    public void setPagingEnabled(boolean enabled) { viewPager.setPagingEnabled(enabled); }

    // The rows themselves are the app's; the base has nothing to add for these.
    @Override
    public void afterNotificationAdded() { }

    @Override
    public void afterNotificationRemoved() { }

    @Override
    public void setNotificationsVisible(boolean visible) { }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(starter);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(starter);
        if (statusReceiver != null) {
            getContext().unregisterReceiver(statusReceiver);
            telephony().listen(signalListener, PhoneStateListener.LISTEN_NONE);
            statusReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    private void start() {
        initWallpaperView();
        initBlurredWallpaperView();
        initTintView();
        initBatteryView();
        initSignalView();
        initOperatorView();
        initWifiSignalView();
        initBatteryIconCallback();
        initBatteryStatusIconCallback();
        initSignalIconCallback();
        initViewPager();
        loadWallpapers();
        statusReceiver = new StatusReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        getContext().registerReceiver(statusReceiver, filter);
        signalListener = new SignalListener();
        telephony().listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        updateWifi();
        requestNotifications();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void updateBattery(Intent intent) {
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        setIcon(batteryImageView, batteryStatusIconCallback.getIcon(new BatteryStatus((int) (level * 100), charging)));
        setIcon(batteryImageView, batteryIconCallback.getIcon(level, charging));
    }

    private void updateWifi() {
        Context c = getContext().getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        int level = 0;
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            level = WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
        }
        setIcon(wifiSignalImageView, signalIconCallback.getIcon(level));
    }

    private void updateSignal(SignalStrength strength) {
        int asu = strength.getGsmSignalStrength();
        int level = Build.VERSION.SDK_INT >= 23 ? strength.getLevel() : asu == 99 ? 0 : Math.min(4, asu / 6);
        setIcon(signalImageView, signalIconCallback.getIcon(level));
    }

    private static void setIcon(ImageView view, Integer icon) { if (icon != null) view.setImageResource(icon); }

    private class Starter implements Runnable {
        @Override
        public void run() {
            start();
        }
    }

    private class UnlockPageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) requestUnlock();
        }
    }

    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                updateBattery(intent);
            } else {
                updateWifi();
            }
        }
    }

    private class SignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            updateSignal(signalStrength);
        }
    }
}
