/*
 * Drives the lock screen settings screen: it reads stored state from LockscreenSettings into
 * switches and row visibility, writes user changes back, and starts the lock screen, the weather
 * client and other screens. onCreate runs setup in a fixed order because applyDefaultSettings uses
 * the switch and row views that initSwitches and initViews look up. Taps arrive in onClick keyed
 * by view id; screens opened for a result come back through onActivityResult keyed by request code
 * (111 PIN enabled, 113 gallery pick, 1919 crop, 1000 weather). Storage permission results go
 * through permissionHelper to onPermissionsGranted. Ads, a +1 button and a rate prompt sit on top
 * of the settings.
 */
package com.beldezo.ios.main.ui.settings;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.plus.PlusOneButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.PinStyleType;
import com.hexati.lockscreentemplate.domain.model.SecurityType;
import com.hexati.lockscreentemplate.service.NotificationService;
import com.hexati.lockscreentemplate.utils.DeviceUtils;
import com.hexati.lockscreentemplate.utils.LockscreenManager;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.hexati.owm.service.OpenWeatherMapClient;
import com.hexati.owm.service.WorkingConditionResolver;
import com.ios.iphone.lockscreen.R;
import com.beldezo.ios.analytics.AnalyticsTracker;
import com.beldezo.ios.helpers.ads.OtherLockersActivity;
import com.beldezo.ios.main.permission.PermissionCallbacks;
import com.beldezo.ios.main.permission.PermissionHelper;
import com.beldezo.ios.main.permission.PermissionHelperBuilder;
import com.beldezo.ios.main.permission.PermissionType;
import com.beldezo.ios.main.ui.firebaseremote.SynchroniseDataService;
import com.beldezo.ios.main.ui.settings.tutorial.TutorialActivity;
import com.beldezo.ios.main.ui.settings.weather.WeatherActivity;
import com.beldezo.ios.main.ui.view.KeypadStyleActivity;
import com.beldezo.ios.main.ui.view.TextViewWithFont;
import com.beldezo.ios.main.util.AppPreferences;
import com.beldezo.ios.main.util.FontType;
import com.beldezo.ios.main.util.FontUtils;
import com.beldezo.ios.main.util.WallpaperStorage;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SettingsActivity extends AppCompatActivity implements
        View.OnClickListener, com.facebook.ads.t, GoogleApiClient.OnConnectionFailedListener, PermissionCallbacks {

    /**
     * These are the PIN-only rows; initViews, the PIN toggle in onClick and request 111 each show
     * or hide all three together.
     */
    private ViewGroup changePinLayout;
    private ViewGroup weatherLayout;
    private ViewGroup disableSystemLockLayout;
    private ViewGroup changeEmailLayout;
    private ViewGroup changeStyleLayout;

    private PlusOneButton plusOneButton;
    private SwitchCompat pinSwitch;
    private SwitchCompat vibrationSwitch;
    private SwitchCompat lockscreenSwitch;
    /**
     * Created on the thread that constructs the activity, so work posted to it runs on that
     * thread's looper.
     */
    private final Handler handler = new Handler();

    /**
     * Built at the end of onCreate with this activity as its callbacks; used by the wallpaper row
     * and by onRequestPermissionsResult.
     */
    PermissionHelper permissionHelper;
    private com.facebook.ads.m bannerAd;
    InterstitialAd interstitialAd;

    /**
     * Set only inside fetchRemoteConfig, which runs only from scheduleSync on a first run; it
     * stays null otherwise.
     */
    FirebaseRemoteConfig remoteConfig;
    /**
     * fetchRemoteConfig returns whatever value this holds right after it starts a fetch.
     */
    int fetchState;

    /**
     * Builds a new InterstitialAd on every call, replacing any earlier one, attaches the listener,
     * then requests an ad right away.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new InterstitialListener(this));

        requestInterstitialAd();
    }

    /**
     * Each call builds a fresh AdRequest and loads into the current interstitialAd, so
     * loadInterstitialAd must have run first or interstitialAd is null.
     */
    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    private void initBannerAd() {
        // When the remove-ads preference is true, bannerAd is never created and stays null.
        if (!AppPreferences.getBoolean(this, "com.beldezo.ios.preferences.remove.ads", false)) {
            bannerAd = new com.facebook.ads.m(this, "YOUR_PLACEMENT_ID");
            bannerAd.a(this);
            bannerAd.a();
        }
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {
        // Each time this two-argument callback fires, a new interstitial is created and requested,
        // replacing interstitialAd.
        loadInterstitialAd();
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        bannerAd.b();
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 23+ does a first run open the tutorial. finish() does not return from
        // onCreate, so the layout and first-run setup below still run in that case.
        if (Build.VERSION.SDK_INT >= 23) {

            if (LockscreenSettings.isFirstRun(this)) {
                Intent intent = new Intent(this, TutorialActivity.class);
                startActivity(intent);
                finish();
            }
        }
        setContentView(R.layout.activity_main_settings);
        initBannerAd();
        setupToolbar();
        // initSwitches and initViews must come before applyDefaultSettings, which sets
        // lockscreenSwitch and shows changePinLayout; on a first run a different order would hit
        // null fields.
        initSwitches();
        initViews();
        applyDefaultSettings();
        setupPlusOne();

        initPermissionHelper();
    }

    private void initPermissionHelper() {
        permissionHelper = new PermissionHelperBuilder(this)
                .withCallbacks(this).build();
    }

    /**
     * Every row sends its taps to onClick, which dispatches on the view id.
     */
    private void initViews() {
        disableSystemLockLayout = (ViewGroup) findViewById(R.id.settings_disable_system_lock_screen);
        disableSystemLockLayout.setOnClickListener(this);
        changePinLayout = (ViewGroup) findViewById(R.id.settings_change_pin_layout);
        changePinLayout.setOnClickListener(this);
        changeStyleLayout = (ViewGroup) findViewById(R.id.settings_change_style);
        changeStyleLayout.setOnClickListener(this);
        changeEmailLayout = (ViewGroup) findViewById(R.id.settings_change_email);
        changeEmailLayout.setOnClickListener(this);

        weatherLayout = (ViewGroup) findViewById(R.id.settings_weather);
        weatherLayout.setOnClickListener(this);
        findViewById(R.id.settings_lockscreen_other_lockers_layout).setOnClickListener(this);
        findViewById(R.id.settings_lockscreen_active_layout).setOnClickListener(this);
        findViewById(R.id.settings_font_color_layout).setOnClickListener(this);
        findViewById(R.id.settings_time_format_layout).setOnClickListener(this);
        findViewById(R.id.settings_enable_pin_layout).setOnClickListener(this);
        findViewById(R.id.settings_change_wallpaper_layout).setOnClickListener(this);
        findViewById(R.id.settings_change_unlock_text).setOnClickListener(this);
        findViewById(R.id.settings_enable_vibration).setOnClickListener(this);
        findViewById(R.id.settings_rate_app_layout).setOnClickListener(this);
        findViewById(R.id.settings_themes_layout).setOnClickListener(this);
        findViewById(R.id.settings_notifications_layout).setOnClickListener(this);
        // When there is no stored lock config, the three PIN rows keep the visibility set in the
        // layout.
        if (LockscreenSettings.getLockConfig(getApplicationContext()) != null) {
            if (LockscreenSettings.getLockConfig(getApplicationContext()).getSecurityType() == SecurityType.PIN) {
                changePinLayout.setVisibility(View.VISIBLE);
                changeStyleLayout.setVisibility(View.VISIBLE);
                changeEmailLayout.setVisibility(View.VISIBLE);
            } else {
                changePinLayout.setVisibility(View.GONE);
                changeStyleLayout.setVisibility(View.GONE);
                changeEmailLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switch states are copied from stored settings once, at creation; onClick later keeps each
     * switch in step with what it saves.
     */
    private void initSwitches() {
        vibrationSwitch = (SwitchCompat) findViewById(R.id.settings_enable_vibration_switch_compat);
        lockscreenSwitch = (SwitchCompat) findViewById(R.id.settings_lockscreen_active_switch_compat);
        pinSwitch = (SwitchCompat) findViewById(R.id.settings_enable_pin_switch_compat);

        boolean lockscreenEnabled = LockscreenSettings.isLockscreenEnabled(getApplicationContext());
        lockscreenSwitch.setChecked(lockscreenEnabled);
        // With no stored lock config, the PIN switch keeps its layout default.
        if (LockscreenSettings.getLockConfig(getApplicationContext()) != null) {
            if (LockscreenSettings.getLockConfig(getApplicationContext()).getSecurityType() == SecurityType.PIN) {
                pinSwitch.setChecked(true);
            } else {
                pinSwitch.setChecked(false);
            }
        }

        boolean vibrationEnabled = LockscreenSettings.isVibrationEnabled(getApplicationContext());
        vibrationSwitch.setChecked(vibrationEnabled);
    }

    /**
     * Returns true without checking anything when weather is off; only when weather is on does
     * WorkingConditionResolver decide. Example: weather disabled gives true, so onClick still
     * calls client.start().
     */
    private boolean canResolveWeather() {
        boolean canResolve = true;
        OpenWeatherMapClient client = OpenWeatherMapClient.get();

        if (client.isWeatherEnabled()) {
            canResolve = new WorkingConditionResolver(this).resolveConditions();
        }

        return canResolve;
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
    }

    private void setupPlusOne() {
        // The +1 target is the store page for this app's own package name.
        String plusOneUrl = "https://market.android.com/details?id=" + getPackageName();
        boolean hidePlusOne = LockscreenSettings.getBoolean(this, PreferenceKeys.PLUS_ONE_CLICKED, false);
        // Once PLUS_ONE_CLICKED is true the button is left uninitialized; until then it is set up
        // again on every onResume.
        if (!hidePlusOne) {
            initPlusOneButton();
            plusOneButton.initialize(plusOneUrl, new PlusOneListener(this));
        }
    }

    private void initPlusOneButton() {
        plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        com.facebook.a.q.b(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.facebook.a.q.a(this);

        // Checked on each resume, so the label tracks access granted or revoked in system settings
        // while this screen was away; the empty string clears the warning.
        if (DeviceUtils.supportsNotificationListener()) {
            TextViewWithFont accessText = (TextViewWithFont) findViewById(R.id.settings_notifications_enable_view);
            boolean allow = NotificationService.hasNotificationAccess(getApplicationContext());
            if (!allow) {
                accessText.setText("no access");
            } else {
                accessText.setText("");
            }
        }
        setupPlusOne();
    }

    private void applyDefaultSettings() {

        // Everything here runs only while the first-run flag is set. Below API 23 this method
        // clears the flag itself; on API 23+ it leaves the flag as it is.
        if (LockscreenSettings.isFirstRun(this)) {
            // The weather client starts only if fine location is already granted; no permission
            // request is made here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                OpenWeatherMapClient.get().start();
            }
            // Starts from an empty lock config with the iOS keypad style and saves it over any
            // stored config.
            LockConfig lockConfig = LockConfig.createEmpty();
            lockConfig.setPinStyleType(PinStyleType.IOS_STYLE);
            LockscreenSettings.saveLockConfig(this, lockConfig);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below API 23, first-run setup finishes here: the flag is cleared, and the lock
                // screen is marked enabled and started at once.
                LockscreenSettings.setFirstRun(this, false);
                LockscreenSettings.setLockscreenEnabled(getApplicationContext(), true);

                LockscreenManager.getInstance().startLockscreen(this);
            }

            // This runs on every API level, so on API 23+ the lock screen is marked enabled here
            // even though startLockscreen is called only below API 23.
            lockscreenSwitch.setChecked(true);

            LockscreenSettings.setLockscreenEnabled(getApplicationContext(), true);
            changePinLayout.setVisibility(View.VISIBLE);
            // Posting to handler runs the loader's run() later on the handler's looper instead of
            // inside this call.
            handler.post(new InstalledPackagesLoader(this));

            // Default wallpapers bundled as drawable resources
            String wallpaperUri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.wallpaper_default;
            String blurredWallpaperUri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.wallpaper_default_blurred;
            LockscreenSettings.setWallpaperUri(this, wallpaperUri);
            LockscreenSettings.setSecondaryWallpaperUri(this, blurredWallpaperUri);
            applyClockFonts(0.58f, 0.54f);

            // The remote config fetch and the periodic sync are set up only on a first run.
            scheduleSync();
        }
    }

    private void scheduleSync() {
        fetchRemoteConfig();

        final String GCM_PERIODIC_TAG = "SynchroniseDataTask";
        // Period of 3600 s with a flex of 15 × 60 = 900 s, so each run may fall in the last 15
        // minutes of its hour; the fixed tag names the task, and persistence keeps it across
        // reboots.
        PeriodicTask task = new PeriodicTask.Builder().setService(SynchroniseDataService.class)
                .setPeriod(3600)
                .setRequiredNetwork(0)
                .setFlex(15 * 60)
                .setTag(GCM_PERIODIC_TAG)
                .setPersisted(true)
                .build();
        GcmNetworkManager gcmNetworkManager = GcmNetworkManager.getInstance(this);
        gcmNetworkManager.schedule(task);

    }

    private int fetchRemoteConfig() {
        // Starts at 2; if any NullPointerException is thrown during setup, 2 is what gets
        // returned.
        int state = 2;
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(true)
                    .build();
            remoteConfig.setConfigSettings(configSettings);

            if (remoteConfig != null) {
                // Cache expiration in seconds
                remoteConfig.fetch(3600)
                        .addOnCompleteListener(new RemoteConfigListener(this));
            }
            // fetch() completes asynchronously and RemoteConfigListener is called later, so this
            // reads fetchState before the listener has handled this fetch; the return value is not
            // this fetch's outcome.
            state = fetchState;
        } catch (NullPointerException e) {
        }

        return state;
    }

    /**
     * Sizes come from fixed sample strings rather than the current time and date, so the stored
     * sizes do not change with what is shown later. Each rate is passed to
     * FontUtils.calculateFontSize with its string and font; first run calls this with 0.58 and
     * 0.54.
     */
    private void applyClockFonts(float timeRate, float dateRate) {
        String time = "88:88";
        float timeFontSize = FontUtils.calculateFontSize(this, time,
                FontUtils.getFont(this, FontType.ROBOTO_THIN), timeRate);

        String date = "MMM MMM 30 MM 88";
        float dateFontSize = FontUtils.calculateFontSize(this, date,
                FontUtils.getFont(this, FontType.ROBOTO_LIGHT), dateRate);
        LockscreenSettings.putFloat(getApplicationContext(), PreferenceKeys.TIME_FONT_SIZE, timeFontSize);
        LockscreenSettings.putFloat(getApplicationContext(), PreferenceKeys.DATE_FONT_SIZE, dateFontSize);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always finishes this screen and consumes the key; until APP_RATED is true it
            // first opens RateActivity.
            case KeyEvent.KEYCODE_BACK:
                if (!LockscreenSettings.getBoolean(this, PreferenceKeys.APP_RATED, false)) {
                    Intent intent = new Intent(this, RateActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                return true;

            // Other keys return false without calling super, so this method reports them as
            // unhandled.
            default:
                return false;
        }
    }

    public void pickWallpaperFromGallery() {
        Intent pickImageFromGalleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 113 sends the picked image to cropWallpaper in onActivityResult.
        startActivityForResult(pickImageFromGalleryIntent, 113);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_rate_app_layout: {
                Intent intent = new Intent(this, RateActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.settings_lockscreen_other_lockers_layout: {
                Intent intent = new Intent(this, OtherLockersActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.settings_lockscreen_active_layout: {
                // switchChecked is the state before the tap. Weather updates run while the lock
                // screen is on.
                boolean switchChecked = this.lockscreenSwitch.isChecked();
                // The switch is flipped first, then stored state follows the old value. A switch
                // that was on stops weather and the lock screen before saving disabled; one that
                // was off saves enabled before starting the lock screen.
                lockscreenSwitch.setChecked(!switchChecked);
                OpenWeatherMapClient client = OpenWeatherMapClient.get();
                if (switchChecked) {
                    client.stop();

                    LockscreenManager.getInstance().stopLockscreen(getApplicationContext());
                    LockscreenSettings.setLockscreenEnabled(getApplicationContext(), false);
                } else {
                    if (canResolveWeather()) {
                        client.start();
                    }
                    LockscreenSettings.setLockscreenEnabled(getApplicationContext(), true);

                    LockscreenManager.getInstance().startLockscreen(getApplicationContext());
                }
                break;
            }
            case R.id.settings_weather: {
                Intent intent = new Intent(this, WeatherActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.settings_notifications_layout: {
                openNotificationSettings();
                break;
            }
            case R.id.settings_enable_pin_layout: {
                // Turning the PIN off happens here: the rows are hidden and SecurityType.UNDEFINED
                // is saved into the stored config. Turning it on changes nothing yet; PinActivity
                // opens with request 111, and the switch turns on only if that returns RESULT_OK.
                boolean hasPin = pinSwitch.isChecked();
                if (hasPin) {
                    pinSwitch.setChecked(!hasPin);

                    changePinLayout.setVisibility(View.GONE);
                    changeStyleLayout.setVisibility(View.GONE);
                    changeEmailLayout.setVisibility(View.GONE);
                    AnalyticsTracker.logEvent(getApplicationContext(), "SETTINGS DISABLE PIN");

                    LockConfig lockConfig = LockscreenSettings.getLockConfig(getApplicationContext());
                    lockConfig.setSecurityType(SecurityType.UNDEFINED);
                    LockscreenSettings.saveLockConfig(getApplicationContext(), lockConfig);

                } else {
                    Intent intent = new Intent(this, PinActivity.class);
                    startActivityForResult(intent, 111);
                }
                break;
            }
            case R.id.settings_change_pin_layout: {
                Intent intent = new Intent(this, PinActivity.class);
                // Request 112 has no case in onActivityResult, so its result only triggers the
                // rate dialog.
                startActivityForResult(intent, 112);
                break;
            }

            case R.id.settings_change_style: {
                Intent intent = new Intent(this, KeypadStyleActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.settings_change_email: {
                Intent intent = new Intent(this, RecoveryEmail.class);
                startActivity(intent);
                break;
            }

            case R.id.settings_disable_system_lock_screen: {
                // Opens the system screen for setting the device's own lock password.
                Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                startActivity(intent);
                break;
            }

            case R.id.settings_time_format_layout: {
                boolean use24HourFormat = LockscreenSettings.is24HourFormat(getApplicationContext());
                int selectedItem;

                // The preselected index maps 24-hour to 0 and 12-hour to 1; the order of
                // time_format_array has to match for the right entry to show as checked.
                if (!use24HourFormat) {
                    selectedItem = 1;
                } else {
                    selectedItem = 0;
                }

                new MaterialDialog.Builder(this)
                        .title(R.string.time_format)
                        .autoDismiss(true)
                        .items(R.array.time_format_array)
                        .itemsCallbackSingleChoice(selectedItem, new TimeFormatListener(this))
                        .show();

                break;
            }

            case R.id.settings_font_color_layout: {
                // The stored FONT_COLOR int is used directly as the index of the preselected entry
                // in font_color_array.
                int chosenFontColorValueId = LockscreenSettings.getInt(this, PreferenceKeys.FONT_COLOR);
                new MaterialDialog.Builder(this)
                        .title(R.string.choose_font_color)
                        .autoDismiss(true)
                        .items(R.array.font_color_array)
                        .itemsCallbackSingleChoice(chosenFontColorValueId, new FontColorListener(this))
                        .show();
                break;
            }


            case R.id.settings_change_wallpaper_layout: {
                // When this returns false, no dialog opens here; onPermissionsGranted opens it for
                // PermissionType.WALLPAPER.
                if (permissionHelper.checkOrRequest(
                        Manifest.permission.READ_EXTERNAL_STORAGE, PermissionType.WALLPAPER)) {
                    showWallpaperDialog();

                }
                break;
            }
            case R.id.settings_change_unlock_text: {
                // Typed text goes to UnlockTextInputListener, while the OK and Clear buttons go to
                // UnlockTextCallback.
                new MaterialDialog.Builder(this)
                        .title(R.string.change_unlock_text)
                        .autoDismiss(true)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(R.string.change_unlock_text_hint, R.string.empty, new UnlockTextInputListener(this))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.clear)
                        .callback(new UnlockTextCallback(this))
                        .show();

                break;
            }

            case R.id.settings_enable_vibration: {
                // Saves the inverse of the current switch state, then flips the switch to match.
                boolean isEnabled = vibrationSwitch.isChecked();
                LockscreenSettings.setVibrationEnabled(getApplicationContext(), !isEnabled);
                vibrationSwitch.setChecked(!isEnabled);
                break;
            }
        }
    }

    private void openNotificationSettings() {
        // Where the notification listener is unsupported, access counts as granted and the app's
        // own notification settings open directly; otherwise missing access first sends the user
        // to the system listener settings.
        boolean allow = DeviceUtils.supportsNotificationListener() ?
                NotificationService.hasNotificationAccess(getApplicationContext()) : true;
        if (!allow) {
            openNotificationListenerSettings();
        } else {
            startActivity(new Intent(this, com.beldezo.ios.main.ui.settings.NotificationSettingsActivity.class));
        }
    }

    private void openNotificationListenerSettings() {
        // Picks the system screen by listener support: notification listener settings if
        // supported, accessibility settings if not.
        if (DeviceUtils.supportsNotificationListener()) {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } else {
            startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
        }
    }

    private void showWallpaperDialog() {
        // The -1 preselects no entry; WallpaperChoiceListener handles the chosen item.
        new MaterialDialog.Builder(SettingsActivity.this)
                .title(R.string.change_wallpaper)
                .autoDismiss(true)
                .items(R.array.change_wallpaper_array)
                .itemsCallbackSingleChoice(-1, new WallpaperChoiceListener(this))
                .show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning screen, before the result code is checked, so a cancelled
        // result also shows the rate dialog unless APP_RATED is true.
        showRateDialog();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    if (Settings.canDrawOverlays(this)) {
                    }
                    break;
                }
                // Request 111 comes from the PIN switch; only a successful PinActivity turns the
                // switch on and shows the three PIN rows.
                case 111: {
                    AnalyticsTracker.logEvent(getApplicationContext(), "SETTINGS ENABLE PIN");
                    pinSwitch.setChecked(true);

                    changePinLayout.setVisibility(View.VISIBLE);
                    changeStyleLayout.setVisibility(View.VISIBLE);
                    changeEmailLayout.setVisibility(View.VISIBLE);
                    break;
                }
                case 113: {
                    AnalyticsTracker.logEvent(getApplicationContext(), "WALLPAPER GALLERY");
                    // data.getData() is the URI of the image picked from the gallery.
                    cropWallpaper(data.getData());
                    break;
                }

                case 1000: {
                    // Request 1000 starts the weather client only when WorkingConditionResolver
                    // reports that conditions are met.
                    if (new WorkingConditionResolver(this).resolveConditions()) {
                        OpenWeatherMapClient.get().start();
                    }

                    break;
                }

                case 1919: {
                    // Request 1919 carries the crop result, which saveCroppedWallpaper stores.
                    saveCroppedWallpaper(data);
                    break;
                }
            }
        }
    }

    public void showRateDialog() {

        // Does nothing once APP_RATED is true.
        if (!LockscreenSettings.getBoolean(this, PreferenceKeys.APP_RATED, false)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.rate_dialog, null);
            Button rateBtn = (Button) dialogView.findViewById(R.id.dialog_button_rate);
            TextView laterView = (TextViewWithFont) dialogView.findViewById(R.id.dialog_textView_later);

            rateBtn.setOnClickListener(new RateButtonListener(this));

            dialogBuilder.setView(dialogView);
            AlertDialog alertDialog = dialogBuilder.create();

            // The width is 0.9 × screen width, truncated to int; a 1080 px screen gives 972 px.
            // setLayout is applied before show().
            int desiredWidth = (int) (0.9 * DeviceUtils.getScreenWidth(this));
            int desiredHeight = (int) (0.9 * DeviceUtils.getScreenWidth(this));
            alertDialog.getWindow().setLayout(desiredWidth, desiredHeight);
            alertDialog.show();

            // The later-listener is given the created dialog, so it can only be attached after
            // create().
            laterView.setOnClickListener(new RateLaterListener(this, alertDialog));
        }
    }

    public void cropWallpaper(Uri imageUri) {
        String root = Environment.getExternalStorageDirectory().toString();
        // Creates the ioslock folder on external storage when it is missing; mkdir makes only that
        // one level.
        File iosLock = new File(Environment.getExternalStorageDirectory() + "/ioslock");
        if (!iosLock.exists()) {
            iosLock.mkdir();
        }
        // The file name is fixed, so every crop writes to the same path and replaces the previous
        // wallpaper file.
        File wallpaperFile = new File(root + "/ioslock", "wallpaper");

        Uri destUri = Uri.fromFile(wallpaperFile);

        com.yalantis.ucrop.l options = new com.yalantis.ucrop.l();
        options.a(getResources().getColor(R.color.toolbar_main_color));
        options.b(getResources().getColor(R.color.toolbar_dark_color));

        com.yalantis.ucrop.k.a(imageUri, destUri)
                .a((float) DeviceUtils.getScreenWidth(this), (float) DeviceUtils.getScreenHeight(this))
                .a(DeviceUtils.getScreenWidth(this), DeviceUtils.getScreenHeight(this))
                .a(options)
                .a(this, 1919);
    }

    private void saveCroppedWallpaper(Intent data) {
        final Uri resultUri = com.yalantis.ucrop.k.a(data);

        // A null result URI leaves both stored wallpaper URIs unchanged.
        if (resultUri != null) {
            WallpaperStorage.saveWallpaperUri(this, resultUri.toString());

            LockscreenSettings.setWallpaperUri(this, resultUri.toString());

            // Drops Picasso's cached image for this URI so the next load reads the new file, which
            // matters because the crop target path never changes.
            Picasso.with(this).invalidate(resultUri);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that permissionHelper, built with this activity as its callbacks, can act
        // on the result.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(String[] permissionNames, PermissionType permissionType) {
        // Only WALLPAPER is acted on: it opens the wallpaper dialog that the tap could not open
        // before permission was granted.
        switch (permissionType) {
            case WALLPAPER: {
                showWallpaperDialog();
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void onPermissionsDenied(String[] deniedPermissions, PermissionType permissionType) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are only logged, with the result's error message.
        Log.e("Connection", "onConnectionFailed: " + connectionResult.getErrorMessage());
    }
}
