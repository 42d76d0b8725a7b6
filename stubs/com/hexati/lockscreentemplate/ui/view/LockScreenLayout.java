// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.ui.view;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

/** Lock-screen window base: after attach runs the hooks, then keeps status icons current until detach. */
public abstract class LockScreenLayout extends FrameLayout implements CenterViewCallback {
    protected LockScreenListener lockScreenListener;
    protected LockScreenViewPager viewPager;
    protected ImageView wallpaperImageView, batteryImageView, signalImageView, wifiSignalImageView;
    public ImageView blurredWallpaperImageView;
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
        try {
            if (intent != null) intent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    @Override
    public void setPagingEnabled(boolean enabled) { viewPager.setPagingEnabled(enabled); }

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

    private TelephonyManager telephony() {
        return (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static void setIcon(ImageView view, Integer icon) { if (icon != null) view.setImageResource(icon); }

    private class Starter implements Runnable {
        @Override
        public void run() {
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
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Both broadcasts are sticky, so the icons are set at once.
            getContext().registerReceiver(statusReceiver, filter);
            signalListener = new SignalListener();
            telephony().listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            requestNotifications();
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
                float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                        / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                BatteryStatus battery = new BatteryStatus((int) (level * 100), charging);
                setIcon(batteryImageView, batteryStatusIconCallback.getIcon(battery));
                setIcon(batteryImageView, batteryIconCallback.getIcon(level, charging));
            } else {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                setIcon(wifiSignalImageView, signalIconCallback.getIcon(
                        WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5)));
            }
        }
    }

    private class SignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength strength) {
            int asu = strength.getGsmSignalStrength();
            int level = Build.VERSION.SDK_INT >= 23 ? strength.getLevel() : asu == 99 ? 0 : Math.min(4, asu / 6);
            setIcon(signalImageView, signalIconCallback.getIcon(level));
        }
    }
}
