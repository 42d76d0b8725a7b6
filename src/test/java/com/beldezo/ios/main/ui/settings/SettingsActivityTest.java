package com.beldezo.ios.main.ui.settings;

import static android.net.NetworkInfo.DetailedState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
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
import com.hexati.lockscreentemplate.util.Preferences;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;
import com.yalantis.ucrop.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;

/** The launcher's settings screen, row by row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SettingsActivity> launch(boolean firstRun) {
        LockscreenSettings.setFirstRun(app, firstRun);
        return Robolectric.buildActivity(SettingsActivity.class);
    }

    private SettingsActivity open() {
        return launch(false).setup().get();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean on(Activity a, int id) {
        return ((SwitchCompat) a.findViewById(id)).isChecked();
    }

    private static void pick(int item) {
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void firstRunOpensTutorialAndStoresDefaults() {
        SettingsActivity a = launch(true).setup().get();
        assertEquals(TutorialActivity.class.getName(), name(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing() && LockscreenSettings.isFirstRun(app) && LockscreenSettings.isLockscreenEnabled(app));
        assertEquals(PinStyleType.IOS_STYLE, LockscreenSettings.getLockConfig(app).getPinStyleType());
        assertEquals("android.resource://" + app.getPackageName() + "/2130837868", Preferences.getWallpaperUrl(app));
        assertTrue(Preferences.getBlurredWallpaperUrl(app).endsWith("/2130837869"));
        assertTrue(LockscreenSettings.getFloat(app, PreferenceKeys.TIME_FONT_SIZE, 0)
                > LockscreenSettings.getFloat(app, PreferenceKeys.DATE_FONT_SIZE, 0));
        assertTrue(Preferences.getNotificationPackages(app).contains(app.getPackageName()));
    }

    @Test
    public void hourlySyncIsScheduledAndRuns() throws Exception {
        assertEquals(1, launch(true).setup().get().fetchState);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(3600_000L, alarm.getIntervalMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SynchroniseDataService.class.getName(), name(intent));
        Service service = Robolectric.buildService(SynchroniseDataService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void lockscreenAndVibrationRowsToggle() {
        SettingsActivity a = open();
        boolean vibration = LockscreenSettings.isVibrationEnabled(app);
        click(a, R.id.settings_lockscreen_active_layout);
        assertTrue(on(a, R.id.settings_lockscreen_active_switch_compat) && LockscreenSettings.isLockscreenEnabled(app));
        assertEquals(LockscreenService.class.getName(), name(shadowOf(app).getNextStartedService()));
        click(a, R.id.settings_lockscreen_active_layout);
        assertFalse(LockscreenSettings.isLockscreenEnabled(app));
        assertEquals(LockscreenService.class.getName(), name(shadowOf(app).getNextStoppedService()));
        click(a, R.id.settings_enable_vibration);
        assertEquals(!vibration, LockscreenSettings.isVibrationEnabled(app));
        assertEquals(!vibration, on(a, R.id.settings_enable_vibration_switch_compat));
    }

    @Test
    public void pinOnThroughPinActivityThenRateDialogChangeAndOff() {
        SettingsActivity a = open();
        Intent pin = click(a, R.id.settings_enable_pin_layout);
        PinActivity p = Robolectric.buildActivity(PinActivity.class, pin).setup().get();
        for (String entry : new String[]{"1234", "1299", "1234", "1234"}) {
            ((EditText) p.findViewById(R.id.pin_input)).setText(entry);
            p.findViewById(R.id.pin_ok_button).performClick();
        }
        assertTrue(p.isFinishing());
        shadowOf(a).receiveResult(pin, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertTrue(on(a, R.id.settings_enable_pin_switch_compat));
        assertEquals(View.VISIBLE, a.findViewById(R.id.settings_change_pin_layout).getVisibility());
        assertEquals(SecurityType.PIN, LockscreenSettings.getLockConfig(app).getSecurityType());
        assertEquals("1234", LockscreenSettings.getLockConfig(app).getPin());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.dialog_textView_later).performClick();
        assertFalse(rate.isShowing());
        a.findViewById(R.id.settings_change_pin_layout).performClick();
        assertEquals(112, shadowOf(a).getNextStartedActivityForResult().requestCode);
        click(a, R.id.settings_enable_pin_layout);
        assertEquals(SecurityType.UNDEFINED, LockscreenSettings.getLockConfig(app).getSecurityType());
        assertEquals(View.GONE, a.findViewById(R.id.settings_change_style).getVisibility());
    }

    @Test
    public void keypadStyleAndRecoveryEmailRows() {
        LockConfig config = LockConfig.createEmpty();
        config.setSecurityType(SecurityType.PIN);
        LockscreenSettings.saveLockConfig(app, config);
        SettingsActivity a = open();
        Robolectric.buildActivity(KeypadStyleActivity.class, click(a, R.id.settings_change_style)).setup().get()
                .findViewById(R.id.keypad_style_android).performClick();
        assertEquals(PinStyleType.ANDROID_STYLE, LockscreenSettings.getLockConfig(app).getPinStyleType());
        RecoveryEmail r = Robolectric.buildActivity(RecoveryEmail.class, click(a, R.id.settings_change_email)).setup().get();
        for (String email : new String[]{"not-an-address", "me@example.com"}) {
            ((EditText) r.findViewById(R.id.recovery_email_input)).setText(email);
            r.findViewById(R.id.recovery_email_save).performClick();
            assertEquals(email.contains("@"), r.isFinishing());
        }
        assertEquals("me@example.com", LockscreenSettings.getLockConfig(app).getRecoveryEmail());
    }

    @Test
    public void timeFormatFontColorAndUnlockTextDialogs() {
        SettingsActivity a = open();
        click(a, R.id.settings_time_format_layout);
        pick(1);
        assertFalse(LockscreenSettings.is24HourFormat(app));
        click(a, R.id.settings_font_color_layout);
        pick(3);
        assertEquals(3, LockscreenSettings.getInt(app, PreferenceKeys.FONT_COLOR));
        for (DialogAction action : new DialogAction[]{DialogAction.POSITIVE, DialogAction.NEGATIVE}) {
            click(a, R.id.settings_change_unlock_text);
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            d.getInputEditText().setText("Slide me");
            d.getActionButton(action).performClick();
            assertEquals(action == DialogAction.POSITIVE ? "Slide me" : null, Preferences.getString(app, SettingsKeys.UNLOCK_TEXT, null));
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity a = open();
        assertEquals(WeatherActivity.class.getName(), name(click(a, R.id.settings_weather)));
        assertEquals(RateActivity.class.getName(), name(click(a, R.id.settings_rate_app_layout)));
        assertEquals(OtherLockersActivity.class.getName(), name(click(a, R.id.settings_lockscreen_other_lockers_layout)));
        assertEquals("android.app.action.SET_NEW_PASSWORD", click(a, R.id.settings_disable_system_lock_screen).getAction());
    }

    @Test
    public void notificationsRowAccessLabelAndAppChoice() {
        ActivityController<SettingsActivity> c = launch(false).setup();
        SettingsActivity a = c.get();
        TextView label = a.findViewById(R.id.settings_notifications_enable_view);
        assertEquals("no access", label.getText().toString());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                click(a, R.id.settings_notifications_layout).getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        c.pause().resume();
        assertEquals("", label.getText().toString());
        RecyclerView list = Robolectric.buildActivity(NotificationSettingsActivity.class,
                click(a, R.id.settings_notifications_layout)).setup().get().findViewById(R.id.notification_settings_list);
        String pkg = app.getPackageName();
        int[] clicks = {R.id.header_clear_all, 0, 0, R.id.header_select_all};
        for (int i = 0; i < clicks.length; i++) {
            View v = clicks[i] == 0 ? list.getChildAt(1) : list.getChildAt(0).findViewById(clicks[i]);
            v.performClick();
            assertEquals(i % 2 == 1, Preferences.getNotificationPackages(app).contains(pkg));
        }
    }

    @Test
    public void wallpaperPermissionDialogGalleryCropSaved() throws Exception {
        SettingsActivity a = open();
        click(a, R.id.settings_change_wallpaper_layout);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        pick(0);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(app.getCacheDir(), "picture.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).create().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(Preferences.getWallpaperUrl(app).endsWith("/ioslock/wallpaper"));
        assertTrue(new File(Uri.parse(Preferences.getWallpaperUrl(app)).getPath()).length() > 0);
    }

    @Test
    public void backOpensRateScreenUntilRated() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SettingsActivity a = open();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back) && a.isFinishing());
        RateActivity r = Robolectric.buildActivity(RateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        r.findViewById(R.id.dialog_button_rate).performClick();
        assertTrue(LockscreenSettings.getBoolean(app, PreferenceKeys.APP_RATED, false) && r.isFinishing());
        assertTrue(shadowOf(r).getNextStartedActivity().getDataString().endsWith("details?id=" + app.getPackageName()));
        SettingsActivity b = open();
        assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, back) && b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void bannerFailureFallsBackToInterstitial() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DISCONNECTED, 1, 0, false, false));
        ActivityController<SettingsActivity> c = launch(false).create();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(CONNECTED, 1, 0, true, true));
        c.start().postCreate(null).resume().visible();
        assertNotNull(c.get().interstitialAd);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
    }

    @Test
    public void plusOneButtonOpensIntent() {
        Intent plusOne = click(open(), R.id.plus_one_button);
        assertEquals("https://market.android.com/details?id=" + app.getPackageName(), plusOne.getDataString());
        assertTrue(LockscreenSettings.getBoolean(app, PreferenceKeys.PLUS_ONE_CLICKED, false));
    }
}
