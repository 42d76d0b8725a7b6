/*
 * Robolectric tests of the lock-screen overlay. setUp turns the lock screen on through
 * SettingsActivity and creates LockscreenService from the intent that click started. A screen-off
 * broadcast then makes a RootLayout appear as the first window in the shadow WindowManager, and an
 * empty window list is how the tests see an unlock. Broadcasts, posted notifications and pager
 * moves only take effect once the main looper is idled, which is why almost every step is followed
 * by idle. swipe is public because TutorialActivityTest drives its pager with it.
 */
package com.beldezo.ios.main.ui.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.*;

import com.beldezo.ios.main.ui.settings.*;
import com.beldezo.ios.main.ui.slidingpanel.*;
import com.google.android.gms.ads.NativeExpressAdView;
import com.hexati.lockscreentemplate.domain.model.*;
import com.hexati.lockscreentemplate.service.*;
import com.hexati.lockscreentemplate.util.BroadcastUtils;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

/** The lock screen, started from the settings switch and shown by a screen-off broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RootLayout root;

    @Before
    public void setUp() {
        // Keeps SettingsActivity from starting the tutorial, which it does while first run is set.
        LockscreenSettings.setFirstRun(app, false);
        Robolectric.buildActivity(SettingsActivity.class).create().get()
                .findViewById(R.id.settings_lockscreen_active_layout).performClick();
        // The switch click shows a dialog once the looper runs; if none appeared, getLatestDialog
        // would give null and dismiss would throw.
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        // Only onCreate is run, which is enough for the service to answer the screen-off
        // broadcasts sent by show.
        Robolectric.buildService(LockscreenService.class, shadowOf(app).getNextStartedService()).create();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Turns the screen off; root is the RootLayout put in a window. */
    private void show() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Takes window 0, so the lock screen must be the only window at that moment.
        root = (RootLayout) windows().get(0);
    }

    private <T extends View> T view(int id) {
        return (T) root.findViewById(id);
    }

    /** Posts a notification to the NotificationService as the system would. */
    private void post(String pkg, String title) {
        // Each notification gets its own action, "open." plus its title, so started can tell which
        // content intent fired.
        PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent("open." + title), PendingIntent.FLAG_IMMUTABLE);
        // Builds a new NotificationService each time and calls its callback directly, with id 1,
        // the title as tag, channel "c" and post time 1000.
        Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(new StatusBarNotification(
                pkg, pkg, 1, title, 0, 0, new NotificationCompat.Builder(app, "c").setContentTitle(title).setContentIntent(pi).build(),
                Process.myUserHandle(), null, 1000));
        idle();
    }

    /** Shows the lock screen with com.chat chosen; posts from it and from another app. */
    private RecyclerView showNotifications() {
        // Only com.chat is chosen, so the com.other post must not reach the list; that is why the
        // tests expect one row.
        LockscreenSettings.addPackages(app, Collections.singleton("com.chat"));
        show();
        post("com.other", "Skipped");
        post("com.chat", "Anna");
        return root.notificationList;
    }

    /** Whether an activity with this action or package was started. */
    private boolean started(String actionOrPackage) {
        // Pops started intents until none remain, so it consumes them: a later call only sees
        // activities started after this one.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (actionOrPackage.equals(i.getAction()) || actionOrPackage.equals(i.getPackage())) return true;
        }
        return false;
    }

    /** The text is the time in this pattern, now or 5 s ago. */
    private static void assertTime(String pattern, View tv) {
        // Accepts the current time or the time 5 s earlier, so a minute rolling over between
        // drawing and checking doesn't fail the test; for example, drawn at 10:59:58 and checked
        // at 11:00:01, the earlier instant 10:59:56 still formats as 10:59.
        long now = System.currentTimeMillis();
        String text = ((TextView) tv).getText().toString();
        assertTrue(text, text.contentEquals(DateFormat.format(pattern, now)) || text.contentEquals(DateFormat.format(pattern, now - 5000)));
    }

    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /** After a second and a drawn frame, which settle scrolling, a finger moves dx from the middle of v. */
    public static void swipe(View v, float dx) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        // The events go to the root view, so the start point is taken in window coordinates.
        v.getLocationInWindow(at);
        // Sends 32 events 10 ms apart: DOWN at i 0, MOVE for i 1 to 30 and UP at 31. x moves from
        // the centre by dx times min(i, 30) / 30, so with dx -150 the finger moves 5 px per event
        // and lifts at the full -150 after 300 ms.
        for (int i = 0; i <= 31; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > 30 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action,
                    at[0] + v.getWidth() / 2f + dx * Math.min(i, 30) / 30, at[1] + v.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void screenOffShowsLockScreenAndBatterySetsTextAndIcon() {
        show();
        // Level 45 out of scale 100 should read 45%, and the charging status selects the charging
        // icon, which is checked by its resource id.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        idle();
        assertEquals("45%", root.batteryText.getText().toString());
        assertEquals(R.drawable.ic_battery_charging,
                shadowOf(((ImageView) view(R.id.l_root_battery_image_view)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clockAndDateFollow24HourSettingAfterWindowIsRemovedAndAddedAgain() {
        LockscreenSettings.set24HourFormat(app, false);
        show();
        ViewGroup timeDate = view(R.id.v_center_time_date);
        View time = timeDate.getChildAt(0);
        assertTime("h:mm", time);
        assertTime("EEEE, MMMM d", timeDate.getChildAt(1));
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Removing and re-adding the same root checks that time broadcasts still reach it after it
        // was detached and attached again.
        windowManager.removeView(root);
        windowManager.addView(root, new WindowManager.LayoutParams());
        idle();
        LockscreenSettings.set24HourFormat(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertTime("HH:mm", time);
        // After USER_PRESENT the fake-activity flag is off, and notifications still reach the
        // list.
        assertFalse(root.fakeActivityEnabled);
        LockscreenSettings.addPackages(app, Collections.singleton("com.chat"));
        post("com.chat", "Anna");
        assertEquals(1, root.notificationList.getAdapter().getItemCount());
    }

    @Test
    public void unlockTextShowsStoredText() {
        LockscreenSettings.putString(app, SettingsKeys.UNLOCK_TEXT, "Hello there");
        show();
        assertEquals("Hello there", ((TextView) view(R.id.v_center_unlock_text)).getText().toString());
    }

    @Test
    public void notificationOfChosenPackageShowsAsRowAndLeftSwipeRemovesItOnThisPage() {
        RecyclerView list = showNotifications();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna", ((TextView) row.findViewById(R.id.notification_item_title)).getText().toString());
        swipe(row, -150);
        // The left swipe removes the row without moving the pager off page 1, and the last
        // broadcast sent asks for the notification to be dismissed.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, ((ViewPager) view(R.id.l_root_view_pager)).getCurrentItem());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(BroadcastUtils.ACTION_DISMISS_NOTIFICATION, sent.get(sent.size() - 1).getAction());
    }

    /** Sets the PIN 1234. */
    private void setPin() {
        LockConfig config = LockConfig.createEmpty();
        config.setSecurityType(SecurityType.PIN);
        config.setPin("1234");
        LockscreenSettings.saveLockConfig(app, config);
    }

    private void type(String keys) {
        // split("") yields one string per character, so "1234" presses the keys tagged "1", "2",
        // "3" and "4" in order.
        for (String key : keys.split("")) ((View) view(R.id.unlock_keypad)).findViewWithTag(key).performClick();
    }

    @Test
    public void tapOnNotificationFiresItsIntentAndUnlocksOrWithPinWaitsForIt() {
        showNotifications().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(started("open.Anna"));
        assertTrue(windows().isEmpty());
        setPin();
        // show runs again to get a new window, because the first tap unlocked and removed the old
        // one.
        showNotifications().findViewHolderForAdapterPosition(0).itemView.performClick();
        // With a PIN set the content intent waits, and it fires together with the unlock once 1234
        // is typed.
        assertFalse(started("open.Anna"));
        type("1234");
        assertTrue(started("open.Anna") && windows().isEmpty());
    }

    @Test
    public void swipeOverEmptyListToUnlockPageWithoutPinRemovesWindow() {
        show();
        // A 150 px right swipe over the empty list moves the pager to page 0, which unlocks at
        // once when no PIN is set.
        swipe(root.notificationList, 150);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void withPinPagingShowsKeypadAndOnlyTheRightPinUnlocks() {
        setPin();
        show();
        swipe(root.notificationList, 150);
        // With a PIN the pager stays on page 0, which shows the keypad, and the window remains
        // until the right code is typed.
        assertEquals(0, ((ViewPager) view(R.id.l_root_view_pager)).getCurrentItem());
        type("1235");
        // A wrong code puts the wrong-PIN text in the entry's hint and keeps the window.
        assertEquals(app.getString(R.string.lock_wrong_pin), ((TextView) view(R.id.unlock_entry)).getHint());
        assertFalse(windows().isEmpty());
        type("1234");
        assertTrue(windows().isEmpty());
    }

    @Test
    public void scrollingTowardsStatusPageFadesInBlurAndTint() {
        show();
        ViewPager pager = view(R.id.l_root_view_pager);
        pager.beginFakeDrag();
        // Dragging half a page left towards the status page should bring blur and tint to about
        // 0.75 alpha, within 0.02.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        idle();
        assertEquals(0.75f, root.blurredWallpaperImageView.getAlpha(), 0.02f);
        assertEquals(0.75f, root.tintView.getAlpha(), 0.02f);
    }

    @Test
    public void slidingPanelOpensFromAnchorAndStopsPaging() {
        show();
        SlidingLayout panel = view(R.id.v_center_sliding_layout);
        View anchor = view(R.id.v_center_sliding_anchor), pager = view(R.id.l_root_view_pager);
        // A down at y 400 and an up at y 0 on the anchor drag the panel fully open, and the center
        // tint then sits at half alpha.
        touch(anchor, MotionEvent.ACTION_DOWN, 400);
        touch(anchor, MotionEvent.ACTION_MOVE, 0);
        touch(anchor, MotionEvent.ACTION_UP, 0);
        idle();
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        assertEquals(0.5f, view(R.id.v_center_tint_view).getAlpha(), 0.01f);
        // An open panel makes the pager refuse a new down event, so pages cannot be swiped under
        // it.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void shortcutSlotOpensPickerAndLaunchesPickedApp() {
        ComponentName maps = new ComponentName("com.maps", "com.maps.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers com.maps as a launcher activity so the picker lists it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
        show();
        View slot = ((ViewGroup) view(R.id.v_center_shortcut_row)).getChildAt(0);
        slot.performClick();
        idle();
        ArrayList<View> found = new ArrayList<>();
        view(R.id.dialog_application_list).findViewsWithText(found, "com.maps", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        assertNull(root.findViewById(R.id.dialog_application_list));
        // The slot now holds com.maps, so clicking it starts that package and unlocks.
        slot.performClick();
        assertTrue(started("com.maps"));
        assertTrue(windows().isEmpty());
    }

    /** Unlocks and shows the lock screen an 8th time since the last ad. */
    private void eighthShowing() {
        root.unlock();
        // Seeds the counter to 7 so the coming show is the 8th since the last ad; the first show
        // in the test stored 6 and got no ad.
        LockscreenSettings.putInt(app, "notification_rate", 7);
        show();
    }

    @Test
    public void adFromEighthShowingAlternatesNetworksWithOneFallback() {
        LockscreenSettings.putInt(app, "notification_rate", 6);
        show();
        assertEquals(0, ((ViewGroup) view(R.id.fbNativeAd)).getChildCount());
        eighthShowing();
        assertEquals(1, ((ViewGroup) view(R.id.fbNativeAd)).getChildCount());
        // The first ad fills the fbNativeAd box and hides the notification list.
        assertEquals(View.GONE, root.notificationList.getVisibility());
        eighthShowing();
        // The next ad comes from the other network, whose view sits as child 1 of adViewContainer.
        assertEquals(1, ((NativeExpressAdView) ((ViewGroup) view(R.id.adViewContainer)).getChildAt(1)).getChildCount());
        // With no network no ad fills: the container keeps its two children but the ad view stays
        // empty, and ad_loaded_counter counts only the two earlier loads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        eighthShowing();
        ViewGroup container = view(R.id.adViewContainer);
        assertEquals(2, container.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(1)).getChildCount());
        assertEquals(2, LockscreenSettings.getInt(app, "ad_loaded_counter"));
    }
}
