package com.beldezo.ios.main.ui.view;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldezo.ios.main.ui.settings.PreferenceKeys;
import com.beldezo.ios.main.ui.settings.SettingsKeys;
import com.beldezo.ios.main.ui.slidingpanel.PanelState;
import com.beldezo.ios.main.ui.slidingpanel.SlidingLayout;
import com.google.android.gms.ads.NativeExpressAdView;
import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.PinStyleType;
import com.hexati.lockscreentemplate.domain.model.SecurityType;
import com.hexati.lockscreentemplate.service.LockscreenService;
import com.hexati.lockscreentemplate.service.NotificationService;
import com.hexati.lockscreentemplate.util.BroadcastUtils;
import com.hexati.lockscreentemplate.utils.LockscreenManager;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen as the service shows it: started like the settings switch does, put in its
 * window by a screen-off broadcast, driven through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private Application app;
    private RootLayout root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockscreenManager.getInstance().startLockscreen(app);
        Robolectric.buildService(LockscreenService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Turns the screen off and returns the RootLayout that the service put in a window. */
    private RootLayout show() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        List<View> views = windows();
        root = views.isEmpty() ? null : (RootLayout) views.get(0);
        return root;
    }

    private <T extends View> T view(int id) {
        return (T) root.findViewById(id);
    }

    private CenterView center() {
        return (CenterView) root.notificationList.getParent();
    }

    private void savePin(String pin) {
        LockConfig config = LockConfig.createEmpty();
        config.setSecurityType(SecurityType.PIN);
        config.setPinStyleType(PinStyleType.IOS_STYLE);
        config.setPin(pin);
        LockscreenSettings.saveLockConfig(app, config);
    }

    /** Posts a notification to the NotificationService, as the system would. */
    private PendingIntent post(String pkg, String title) {
        PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent("open." + title), PendingIntent.FLAG_IMMUTABLE);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, title, 0, 0,
                new NotificationCompat.Builder(app, "c").setContentTitle(title).setContentText("hi").setContentIntent(pi).build(),
                Process.myUserHandle(), null, 1000));
        idle();
        return pi;
    }

    /** The text is the time in this pattern, as it was at some point since the given one. */
    private static void assertShows(String pattern, long since, TextView tv) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        String text = tv.getText().toString();
        assertTrue(text, text.equals(format.format(new Date(since))) || text.equals(format.format(new Date())));
    }

    /** Whether an activity with this action or package was started (FakeActivity starts too). */
    private boolean started(String actionOrPackage) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (actionOrPackage.equals(i.getAction()) || actionOrPackage.equals(i.getPackage())) return true;
        }
        return false;
    }

    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private void click(String... keys) {
        ViewGroup keypad = view(R.id.unlock_keypad);
        for (String key : keys) keypad.findViewWithTag(key).performClick();
    }

    @Test
    public void screenOffPutsRootLayoutInWindowAndBatterySetsTextAndIcon() {
        assertNotNull(show());
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(battery);
        idle();
        assertEquals("45%", root.batteryText.getText().toString());
        assertEquals(R.drawable.ic_battery_charging,
                shadowOf(((android.widget.ImageView) view(R.id.l_root_battery_image_view)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clockFollows24HourSettingFontColourAndSize() {
        LockscreenSettings.set24HourFormat(app, false);
        LockscreenSettings.putInt(app, PreferenceKeys.FONT_COLOR, 1);
        LockscreenSettings.putFloat(app, PreferenceKeys.TIME_FONT_SIZE, 99f);
        long since = System.currentTimeMillis();
        show();
        ViewGroup timeDate = view(R.id.v_center_time_date);
        TextView time = (TextView) timeDate.getChildAt(0), date = (TextView) timeDate.getChildAt(1);
        assertShows("h:mm", since, time);
        assertShows("EEEE, MMMM d", since, date);
        assertEquals(app.getResources().getIntArray(R.array.font_color_values)[1], time.getCurrentTextColor());
        assertEquals(99f, time.getTextSize(), 0.01f);
        LockscreenSettings.set24HourFormat(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        assertShows("HH:mm", since, time);
    }

    @Test
    public void unlockTextShowsStoredText() {
        LockscreenSettings.putString(app, SettingsKeys.UNLOCK_TEXT, "Hello there");
        show();
        assertEquals("Hello there", ((TextView) view(R.id.v_center_unlock_text)).getText().toString());
    }

    @Test
    public void notificationOfChosenPackageShowsAsRowAndLeftSwipeRemovesIt() {
        LockscreenSettings.addPackages(app, Collections.singleton("com.chat"));
        show();
        post("com.other", "Skipped");
        post("com.chat", "Anna");
        RecyclerView list = root.notificationList;
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna", ((TextView) row.findViewById(R.id.notification_item_title)).getText().toString());
        new NotificationSwipeCallback(center(), 0, ItemTouchHelper.LEFT).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
        assertTrue(center().isAdapterEmpty());
        assertEquals(BroadcastUtils.ACTION_DISMISS_NOTIFICATION, shadowOf(app).getBroadcastIntents().get(
                shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void tapOnNotificationFiresItsIntentAndUnlocks() {
        LockscreenSettings.addPackages(app, Collections.singleton("com.chat"));
        show();
        post("com.chat", "Anna");
        root.notificationList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(started("open.Anna"));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void pagingToUnlockPageWithoutPinRemovesWindow() {
        show();
        ((ViewPager) view(R.id.l_root_view_pager)).setCurrentItem(0);
        idle();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void withPinPagingShowsKeypadAndOnlyTheRightPinUnlocks() {
        savePin("1234");
        show();
        ViewPager pager = view(R.id.l_root_view_pager);
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) ((ViewGroup) view(R.id.unlock_keypad)).findViewWithTag("5").getBackground()).getShape());
        click("1", "2", "3", "5");
        assertEquals(app.getString(R.string.lock_wrong_pin), ((TextView) view(R.id.unlock_message)).getText().toString());
        assertFalse(windows().isEmpty());
        click("1", "2", "3", "4");
        assertTrue(windows().isEmpty());
    }

    @Test
    public void scrollingTowardsStatusPageFadesInBlurAndTint() {
        show();
        ViewPager pager = view(R.id.l_root_view_pager);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        idle();
        assertEquals(0.75f, root.blurredWallpaperImageView.getAlpha(), 0.02f);
        assertEquals(0.75f, root.tintView.getAlpha(), 0.02f);
        pager.endFakeDrag();
    }

    @Test
    public void slidingPanelOpensFromAnchorAndStopsPaging() {
        show();
        SlidingLayout panel = view(R.id.v_center_sliding_layout);
        View anchor = view(R.id.v_center_sliding_anchor), pager = view(R.id.l_root_view_pager);
        touch(anchor, MotionEvent.ACTION_DOWN, 400);
        touch(anchor, MotionEvent.ACTION_MOVE, 0);
        touch(anchor, MotionEvent.ACTION_UP, 0);
        idle();
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        assertEquals(0.5f, view(R.id.v_center_tint_view).getAlpha(), 0.01f);
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        touch(center(), MotionEvent.ACTION_DOWN, 10);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void shortcutSlotOpensPickerAndLaunchesPickedApp() {
        ComponentName maps = new ComponentName("com.maps", "com.maps.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
        show();
        ViewGroup row = view(R.id.v_center_shortcut_row);
        row.getChildAt(0).performClick();
        idle();
        RecyclerView apps = view(R.id.dialog_application_list);
        assertNotNull(apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View item = apps.getChildAt(i);
            if (((TextView) item.findViewById(R.id.application_name)).getText().toString().contains("maps")) item.performClick();
        }
        assertNull(root.findViewById(R.id.dialog_application_list));
        row.getChildAt(0).performClick();
        idle();
        assertTrue(started("com.maps"));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void adFromEighthShowingAlternatesNetworksWithOneFallback() {
        LockscreenSettings.putInt(app, "notification_rate", 6);
        show();
        assertEquals(0, ((ViewGroup) view(R.id.fbNativeAd)).getChildCount());
        root.unlock();
        show();
        assertEquals(1, ((ViewGroup) view(R.id.fbNativeAd)).getChildCount());
        assertEquals(View.GONE, root.notificationList.getVisibility());
        root.unlock();
        for (int i = 0; i < 7; i++) {
            show();
            root.unlock();
        }
        show();
        ViewGroup container = view(R.id.adViewContainer);
        assertTrue(container.getChildAt(1) instanceof NativeExpressAdView);
        assertEquals(1, ((ViewGroup) container.getChildAt(1)).getChildCount());
        assertEquals(2, LockscreenSettings.getInt(app, "ad_loaded_counter"));
        root.unlock();
        LockscreenSettings.putInt(app, "notification_rate", 7);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        show();
        container = view(R.id.adViewContainer);
        assertEquals(2, container.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(1)).getChildCount());
        assertEquals(2, LockscreenSettings.getInt(app, "ad_loaded_counter"));
    }
}
