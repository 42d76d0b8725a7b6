/*
 * Drives SettingsActivity and the screens it opens under Robolectric, then checks the settings
 * they leave behind through the statically imported LockscreenSettings getters. Most tests start
 * from open, which skips the first-run path. click taps a row, drains the main looper and returns
 * the next started intent, and start builds that intent into a live activity. Results from child
 * activities are handed back by hand with receiveResult, because each activity is built
 * separately.
 */
package com.beldezo.ios.main.ui.settings;

import static android.Manifest.permission.*;
import static com.hexati.lockscreentemplate.utils.LockscreenSettings.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.afollestad.materialdialogs.*;
import com.beldezo.ios.helpers.ads.OtherLockersActivity;
import com.beldezo.ios.main.ui.firebaseremote.SynchroniseDataService;
import com.beldezo.ios.main.ui.settings.tutorial.TutorialActivity;
import com.beldezo.ios.main.ui.settings.weather.WeatherActivity;
import com.beldezo.ios.main.ui.view.KeypadStyleActivity;
import com.hexati.lockscreentemplate.domain.model.*;
import com.hexati.lockscreentemplate.service.*;
import com.ios.iphone.lockscreen.R;
import com.yalantis.ucrop.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

/** The launcher's settings screen, row by row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** As after the first run, which stored a LockConfig. */
    private SettingsActivity open() {
        // Without these two writes SettingsActivity takes the first-run path shown in the first
        // test, which starts the tutorial and finishes.
        setFirstRun(app, false);
        saveLockConfig(app, LockConfig.createEmpty());
        return Robolectric.setupActivity(SettingsActivity.class);
    }

    private static Intent click(Activity a, int id) {
        // Draining the looper lets posted handlers run. The returned intent is removed from the
        // queue, and it is null when nothing was started.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean on(Activity a, int id) {
        return ((SwitchCompat) a.findViewById(id)).isChecked();
    }

    private static void pick(int item) {
        // Taps the item-th row of the latest MaterialDialog's list, building the row view from the
        // adapter to pass to performItemClick.
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void firstRunOpensTutorialStoresDefaultsAndSchedulesSync() throws InterruptedException {
        // This test skips open, so the first run is still pending and this start exercises the
        // first-run defaults.
        SettingsActivity a = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(TutorialActivity.class.getName(), name(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing() && isFirstRun(app) && isLockscreenEnabled(app));
        assertEquals(PinStyleType.IOS_STYLE, getLockConfig(app).getPinStyleType());
        assertTrue(getWallpaperUrl(app).endsWith("/2130837868") && getBlurredWallpaperUrl(app).endsWith("/2130837869"));
        // Only the order is checked: the stored time size must exceed the stored date size, and
        // TimeDateView reads both in px.
        assertTrue(getFloat(app, PreferenceKeys.TIME_FONT_SIZE, 0) > getFloat(app, PreferenceKeys.DATE_FONT_SIZE, 0));
        assertTrue(getNotificationPackages(app).contains(app.getPackageName()));
        assertEquals(1, a.fetchState);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm's pending intent is unwrapped to the intent it would deliver, which is then
        // used to start the sync service directly.
        Intent sync = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SynchroniseDataService.class.getName(), name(sync));
        Service service = Robolectric.buildService(SynchroniseDataService.class, sync).create().startCommand(0, 1).get();
        // Polls up to 200 times at 10 ms, two seconds in all, because stopSelf may come after
        // startCommand returns.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void facebookInterstitialShowsOrFailsOverToAdMobWithoutNetwork() {
        // The first open has network access: there is no interstitial yet, and an alert dialog
        // with the message Ad is showing.
        assertNull(open().interstitialAd);
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clearing the active network before the second open makes the activity set interstitialAd
        // once the looper is idled.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingsActivity a = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.interstitialAd);
    }

    @Test
    public void lockscreenAndVibrationRowsToggle() {
        SettingsActivity a = open();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The first tap must turn the lock screen on, start LockscreenService and schedule an
        // alarm; the second tap reverses all three.
        click(a, R.id.settings_lockscreen_active_layout);
        assertTrue(on(a, R.id.settings_lockscreen_active_switch_compat) && isLockscreenEnabled(app));
        assertEquals(LockscreenService.class.getName(), name(shadowOf(app).getNextStartedService()));
        assertNotNull(alarms.getNextScheduledAlarm());
        click(a, R.id.settings_lockscreen_active_layout);
        assertFalse(isLockscreenEnabled(app));
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(LockscreenService.class.getName(), name(shadowOf(app).getNextStoppedService()));
        // Vibration is compared with its value before the tap, so the test holds whatever the
        // default is.
        boolean vibration = isVibrationEnabled(app);
        click(a, R.id.settings_enable_vibration);
        assertTrue(isVibrationEnabled(app) != vibration && on(a, R.id.settings_enable_vibration_switch_compat) != vibration);
    }

    @Test
    public void pinOnThenRateDialogChangeKeypadStyleRecoveryEmailAndOff() {
        SettingsActivity a = open();
        // The PIN row returns the PinActivity intent, which start builds into a second live
        // activity.
        Intent pin = click(a, R.id.settings_enable_pin_layout);
        PinActivity p = start(PinActivity.class, pin);
        // The mismatched confirmation 1299 comes before the matching pair; the stored PIN must
        // still end up as 1234.
        for (String entry : new String[]{"1234", "1299", "1234", "1234"}) {
            ((EditText) p.findViewById(R.id.pin_input)).setText(entry);
            p.findViewById(R.id.pin_ok_button).performClick();
        }
        shadowOf(a).receiveResult(pin, shadowOf(p).getResultCode(), null);
        assertTrue(p.isFinishing() && on(a, R.id.settings_enable_pin_switch_compat)
                && a.findViewById(R.id.settings_change_pin_layout).isShown());
        assertEquals("1234", getLockConfig(app).getPin());
        // Enabling the PIN also shows a rating dialog, and its later button must close it.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.dialog_textView_later).performClick();
        assertFalse(rate.isShowing());
        a.findViewById(R.id.settings_change_pin_layout).performClick();
        // Change PIN is started for a result, unlike the other rows, and its request code must be
        // 112.
        assertEquals(112, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Clicking the Android radio button in KeypadStyleActivity saves at once through its
        // change listener, with no further step.
        start(KeypadStyleActivity.class, click(a, R.id.settings_change_style))
                .findViewById(R.id.keypad_style_android).performClick();
        assertEquals(PinStyleType.ANDROID_STYLE, getLockConfig(app).getPinStyleType());
        RecoveryEmail r = start(RecoveryEmail.class, click(a, R.id.settings_change_email));
        // The invalid address must keep RecoveryEmail open and the valid one must finish it; the
        // same activity handles both attempts.
        for (String email : new String[]{"not-an-address", "me@example.com"}) {
            ((EditText) r.findViewById(R.id.recovery_email_input)).setText(email);
            r.findViewById(R.id.recovery_email_save).performClick();
            assertEquals(email.contains("@"), r.isFinishing());
        }
        assertEquals("me@example.com", getLockConfig(app).getRecoveryEmail());
        // Tapping the PIN row again turns protection off and hides the style row.
        click(a, R.id.settings_enable_pin_layout);
        assertEquals(SecurityType.UNDEFINED, getLockConfig(app).getSecurityType());
        assertFalse(a.findViewById(R.id.settings_change_style).isShown());
    }

    @Test
    public void timeFormatFontColorAndUnlockTextDialogs() {
        SettingsActivity a = open();
        // Item 1 of the time format dialog selects the 12-hour clock.
        click(a, R.id.settings_time_format_layout);
        pick(1);
        assertFalse(is24HourFormat(app));
        click(a, R.id.settings_font_color_layout);
        // Item 3 is stored as font colour index 3, the index TimeDateView uses into its colour
        // array.
        pick(3);
        assertEquals(3, getInt(app, PreferenceKeys.FONT_COLOR));
        // The order matters: POSITIVE runs first and saves Slide me, then NEGATIVE must remove it,
        // which leaves the stored value null.
        for (DialogAction action : new DialogAction[]{DialogAction.POSITIVE, DialogAction.NEGATIVE}) {
            click(a, R.id.settings_change_unlock_text);
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            d.getInputEditText().setText("Slide me");
            d.getActionButton(action).performClick();
            assertEquals(action == DialogAction.POSITIVE ? "Slide me" : null,
                    getString(app, SettingsKeys.UNLOCK_TEXT, null));
        }
    }

    @Test
    public void rowsOpenTheirScreensAndPlusOne() {
        SettingsActivity a = open();
        assertEquals(WeatherActivity.class.getName(), name(click(a, R.id.settings_weather)));
        assertEquals(RateActivity.class.getName(), name(click(a, R.id.settings_rate_app_layout)));
        assertEquals(OtherLockersActivity.class.getName(), name(click(a, R.id.settings_lockscreen_other_lockers_layout)));
        assertEquals("android.app.action.SET_NEW_PASSWORD", click(a, R.id.settings_disable_system_lock_screen).getAction());
        // The plus-one button opens a URI ending in the store details query for this package.
        assertTrue(click(a, R.id.plus_one_button).getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void notificationsRowAccessLabelAndAppChoice() {
        SettingsActivity a = open();
        // Without notification-listener access the row shows no access and opens the system
        // listener settings.
        assertEquals("no access", a.<TextView>findViewById(R.id.settings_notifications_enable_view).getText().toString());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                click(a, R.id.settings_notifications_layout).getAction());
        // Writing the listener component into secure settings grants access, and a fresh open then
        // shows an empty label.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        a = open();
        assertEquals("", a.<TextView>findViewById(R.id.settings_notifications_enable_view).getText().toString());
        RecyclerView list = start(NotificationSettingsActivity.class, click(a, R.id.settings_notifications_layout))
                .findViewById(R.id.notification_settings_list);
        // Child 1 is the row the test toggles; the header buttons are looked up by id inside the
        // same list.
        View row = list.getChildAt(1);
        View[] clicks = {list.findViewById(R.id.header_clear_all), row, row, list.findViewById(R.id.header_select_all)};
        // Clear all, row, row, select all must leave this package excluded, included, excluded,
        // included, which is what i % 2 == 1 encodes.
        for (int i = 0; i < 4; i++) {
            clicks[i].performClick();
            assertEquals(i % 2 == 1, getNotificationPackages(app).contains(app.getPackageName()));
        }
    }

    @Test
    public void wallpaperPermissionDialogGalleryCropSaved() {
        SettingsActivity a = open();
        // A granted result (0 is PackageManager.PERMISSION_GRANTED) for another request code comes
        // first; the wallpaper row must still ask for storage read afterwards.
        a.onRequestPermissionsResult(1000, new String[]{ACCESS_FINE_LOCATION}, new int[]{0});
        click(a, R.id.settings_change_wallpaper_layout);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // Once access is granted, item 0 of the source dialog is picked, and the intent it starts
        // is answered with a packaged drawable URI.
        pick(0);
        Uri picture = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.wallpaper_default);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // CropActivity is only created, not resumed. Its result code and intent are forwarded to
        // the settings screen, which must save a non-empty file.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).create().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(new File(Uri.parse(getWallpaperUrl(app)).getPath()).length() > 0);
    }

    @Test
    public void backOpensRateScreenUntilRated() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SettingsActivity a = open();
        // Before rating, back is consumed, finishes the settings screen and starts RateActivity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back) && a.isFinishing());
        RateActivity r = start(RateActivity.class, shadowOf(a).getNextStartedActivity());
        r.findViewById(R.id.dialog_button_rate).performClick();
        // Rating stores APP_RATED, finishes the rate screen and opens the store page.
        assertTrue(getBoolean(app, PreferenceKeys.APP_RATED, false) && r.isFinishing());
        assertTrue(shadowOf(r).getNextStartedActivity().getDataString().endsWith("details?id=" + app.getPackageName()));
        SettingsActivity b = open();
        // After rating, back still finishes the screen but starts nothing.
        assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, back) && b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
