/*
 * Builds the lock screen on top of LockScreenLayout. It creates the center, unlock and status
 * pages, gives them to the pager, and binds the wallpaper, battery, signal and operator views.
 * Unlock and intent requests go through the password page when a password is set, and a tapped
 * notification's intent can be held until unlock. Each attach raises a saved notification rate.
 * From the eighth attach since the last loaded ad, and unless ads were removed, it loads a
 * Facebook or AdMob native ad chosen through remote config. The ad listener classes in this
 * package share its counters to fall back once to the other network, and an AdMob load waits for
 * the ad container's layout so it can be sized to it.
 */
package com.beldezo.ios.main.ui.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hexati.lockscreentemplate.activity.FakeActivity;
import com.hexati.lockscreentemplate.budle.NotificationRequestBundle;
import com.hexati.lockscreentemplate.callback.LockScreenListener;
import com.hexati.lockscreentemplate.ui.pager.LockScreenViewPager;
import com.hexati.lockscreentemplate.ui.view.LockScreenLayout;
import com.hexati.lockscreentemplate.ui.view.NotificationRecyclerView;
import com.hexati.lockscreentemplate.util.BroadcastUtils;
import com.hexati.lockscreentemplate.util.DeviceUtils;
import com.hexati.lockscreentemplate.util.NotificationLoaderTask;
import com.hexati.lockscreentemplate.util.Preferences;
import com.ios.iphone.lockscreen.R;
import com.beldezo.ios.helpers.ads.FacebookNativeAdContainer;
import com.beldezo.ios.main.ui.adapter.LockScreenPagerAdapter;
import com.beldezo.ios.main.util.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RootLayout extends LockScreenLayout {
    private StatusPage statusPage;
    private CenterView centerView;
    /**
     * Created again on every attach and read by every password check, so it is null until the
     * first attach.
     */
    UnlockPage unlockPage;

    /**
     * PagerScrollListener posts its wallpaper effect updates here.
     */
    final Handler handler = new Handler();

    private Context appContext;
    private ScreenReceiver screenReceiver;

    /**
     * Checked on every layout pass before FakeActivity is started.
     */
    boolean fakeActivityEnabled = true;

    /**
     * A cached copy of hasNotifications, refreshed on attach and on each pager scroll.
     */
    boolean hasNotifications;
    /**
     * Found on attach. BatteryLevelProvider writes the percentage into it.
     */
    TextViewWithFont batteryText;


    /**
     * The center view's notification list. Both ad listeners hide it when an ad loads.
     */
    NotificationRecyclerView notificationList;
    //Remote Config
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Saved count of attaches since the last loaded ad. Ads become eligible once it reaches 8.
     */
    public int notificationRate = 0;
    /**
     * Saved count of loaded ads. Its parity decides which network goes first when adType is
     * "both".
     */
    public int adLoadedCount = 0;
    /**
     * "facebook" always loads the Facebook ad first, "both" switches between the two, and any
     * other value uses AdMob. Remote config overwrites it on attach.
     */
    private String adType = "both";

    //Ad
    private String adUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    /**
     * Holds the AdMob view. Its measured size, in pixels, is stored in adWidth and adHeight before
     * they are turned into dp.
     */
    RelativeLayout adContainer;
    int adWidth;
    int adHeight;
    /**
     * Reset on every attach, and raised by both networks' failure listeners.
     */
    int adFailures;
    /**
     * A tapped notification's intent, held until the password is entered.
     */
    private PendingIntent pendingIntent;


    public RootLayout(Context context, LockScreenListener listener) {
        super(context, listener);
    }
    /**
     * The center view is built here and later given to the pager. Its notification list is kept so
     * the ad listeners can hide it.
     */
    @Override
    protected void init (Context context) {
        inflate(context, R.layout.layout_root, this);
        appContext = context;

        centerView = new CenterView(getContext(), this);
        notificationList = (NotificationRecyclerView) centerView.findViewById(R.id.v_center_notification_recycler);
    }
    /**
     * Reads the stored counter, adds one and writes it back: a stored 7 becomes 8, the first value
     * that allows an ad.
     */
    private int incrementNotificationRate () {
        int rate = Preferences.getInt(getContext(), "notification_rate", 0);
        rate++;
        Preferences.putInt(getContext(), "notification_rate", rate);
        return rate;
    }

    @Override
    protected void onAttachedToWindow () {
        super.onAttachedToWindow();
        registerScreenReceiver();
        // Status and unlock pages are built fresh on each attach, before anything that reads them.
        statusPage = new StatusPage(appContext);
        notificationRate = incrementNotificationRate();
        // Resetting here lets each attach make one fallback between ad networks.
        adFailures = 0;
        unlockPage = new UnlockPage(getContext(), this);
        hasNotifications = hasNotifications();

        batteryText = (TextViewWithFont) findViewById(R.id.l_root_battery_text_view);

        // Remote values replace the defaults. If a NullPointerException is thrown, the ad unit and
        // type keep whatever they held before the failing step.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaults(R.xml.remote_config_defaults);
            adUnitId = remoteConfig.getString("nativeKeyIPHONE");
            adType = remoteConfig.getString("admobOrFacebookIPHONE");
        } catch (NullPointerException ignored) {}

        adContainer = (RelativeLayout) centerView.findViewById(R.id.adViewContainer);

        // Example: with 7 stored before this attach, the rate becomes 8 and an ad loads unless the
        // remove-ads preference is true.
        if (notificationRate >= 8 && !AppPreferences.getBoolean(getContext(), "com.beldezo.ios.preferences.remove.ads", false)) {
            adLoadedCount = Preferences.getInt(getContext(), "ad_loaded_counter", 0);

            if (adType.equals("facebook")) {
                loadFacebookAd();
            } else {
                if (adType.equals("both")) {

                    // With "both", an even loaded count (0, 2, and so on) tries Facebook first,
                    // and an odd one waits for layout and loads AdMob.
                    if (adLoadedCount%2 == 0) {
                        loadFacebookAd();
                    } else {
                        addLayoutObserver();
                    }
                } else {
                    addLayoutObserver();
                }
            }
        }
    }
    /**
     * AdMob loads wait for the container's next global layout so its size is known. If the
     * observer is no longer alive, nothing is loaded.
     */
    final void addLayoutObserver() {
        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new RootGlobalLayoutListener(this));
        }
    }
    /**
     * Any exception, such as a failed cast or a missing view, is printed and skipped. Then no load
     * starts and no listener runs, so there is no fallback either.
     */
    final void loadFacebookAd() {
        try {
            FacebookNativeAdContainer fbNativeAd = (FacebookNativeAdContainer) centerView.findViewById(R.id.fbNativeAd);


            fbNativeAd.setOnAdLoadedListener(new AdLoadedListener(this));
            fbNativeAd.setOnAdClickedListener(new AdClickListener(this));
            fbNativeAd.setOnAdErrorListener(new AdErrorListener(this));
            fbNativeAd.loadAd("YOUR_FACEBOOK_PLACEMENT_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    final void loadAdMobAd() {
        // adWidth and adHeight come in as pixels from RootGlobalLayoutListener and are turned into
        // dp here, then trimmed to leave margins.
        adWidth = (int) DeviceUtils.pxToDp(adWidth, getContext());
        adHeight = (int) DeviceUtils.pxToDp(adHeight, getContext());
        // Example: a width of 411 dp is over 360, so it becomes 351, and a height of 320 dp falls
        // in the 300–360 band, so it becomes 300.
        if (adWidth > 360) {
            adWidth -= 60;
        } else {
            adWidth -= 20;
        }
        if (adHeight > 360) {
            adHeight -= 80;
        } else if (adHeight > 300) {
            adHeight -= 20;
        }
        // Sizes under 200 dp fall back to 300, so an empty container gives 300x300.
        if (adWidth < 200) adWidth = 300;
        if (adHeight < 200) adHeight = 300;
        final NativeExpressAdView adView = new NativeExpressAdView(getContext());
        adView.setAdSize(new AdSize(adWidth, adHeight));
        adView.setAdUnitId(adUnitId);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        adContainer.addView(adView, rlp);
        // The listener is set before loadAd below, so it receives every event of this load.
        adView.setAdListener(new AdMobListener(this));

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("YOUR_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        // While enabled, a FakeActivity is started on every layout pass, before the superclass
        // lays out the children.
        launchFakeActivity();
        super.onLayout(changed, l, t, r, b);
    }

    private void launchFakeActivity() {
        if (fakeActivityEnabled) {
            try {
                if (appContext != null) {
                    Intent fakeActivityIntent = new Intent(appContext, FakeActivity.class);
                    // NEW_TASK is needed to start an activity from a context that is not an
                    // activity, and CLEAR_TASK replaces any task already there.
                    fakeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    appContext.startActivity(fakeActivityIntent);
                }
            } catch (IllegalArgumentException ignored) {}
        }
    }
    @Override
    protected void initViewPager() {
        viewPager = (LockScreenViewPager) findViewById(R.id.l_root_view_pager);

        // Set PagerAdapter
        LockScreenPagerAdapter adapter = new LockScreenPagerAdapter(centerView, unlockPage, statusPage);
        // The adapter receives the center, unlock and status pages in that order. unlockPage and
        // statusPage are the ones created on attach.
        viewPager.setAdapter(adapter);

        // The scroll listener is added before the superclass finishes setting up the pager.
        viewPager.addOnPageChangeListener(new PagerScrollListener(this));
        super.initViewPager();
    }
    @Override
    protected void initWallpaperView() {
        wallpaperImageView = (ImageView) findViewById(R.id.l_root_wallpaper_image_view);
    }
    @Override
    protected void loadWallpapers() {

        String url = Preferences.getWallpaperUrl(getContext());
        String blurredUrl = Preferences.getBlurredWallpaperUrl(getContext());

        // Empty stored URLs are replaced with a placeholder, because Picasso rejects an empty
        // path.
        if(url.isEmpty()){
            url = "test";
        }
        if(blurredUrl.isEmpty()){
            blurredUrl = "test";
        }

        Picasso.with(getContext()).load(url).into(wallpaperImageView);
        Picasso.with(getContext()).load(blurredUrl).into(blurredWallpaperImageView);
        // The blurred wallpaper starts fully transparent, and PagerScrollListener fades it in.
        blurredWallpaperImageView.setAlpha(0f);
    }
    @Override
    protected void initBatteryView() {
        batteryImageView = (ImageView) findViewById(R.id.l_root_battery_image_view);
    }
    @Override
    protected void initSignalView() {
        signalImageView = (ImageView) findViewById(R.id.l_root_signal_image_view);
    }
    @Override
    protected void initOperatorView() {
        operatorTextView = (TextView) findViewById(R.id.l_root_operator_text_view);
        // The operator name is read once here and not refreshed afterwards.
        final TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String operator = telephonyManager.getNetworkOperatorName();
        operatorTextView.setText(operator);
    }
    @Override
    protected void initWifiSignalView() {
        wifiSignalImageView = (ImageView) findViewById(R.id.l_root_wifi_signal_image_view);
    }
    @Override
    protected void initBatteryIconCallback() {
        batteryIconCallback = new BatteryLevelProvider(this);
    }
    @Override
    protected void initBatteryStatusIconCallback() {
        batteryStatusIconCallback = new LevelIconProvider(this);
    }
    @Override
    protected void initSignalIconCallback() {
        signalIconCallback = new SignalStrengthIconProvider(this);
    }
    @Override
    protected void initBlurredWallpaperView() {
        blurredWallpaperImageView = (ImageView) findViewById(R.id.l_root_blurred_wallpaper_image_view);
    }
    @Override
    protected void initTintView() {
        tintView = findViewById(R.id.l_root_tint_view);
    }
    /**
     * hasNotificationItems, hasItems and hasNotifications all come down to the center adapter not
     * being empty, and isNotificationListEmpty to the opposite.
     */
    @Override
    protected boolean hasNotificationItems() {
        return !centerView.hasNoNotifications();
    }
    @Override
    public void requestNotifications() {
        // When the notification service is supported, this asks for notifications from the stored
        // package list by broadcast. Otherwise it loads them with a background task.
        if (DeviceUtils.isNotificationServiceSupported()) {
            Intent intent = BroadcastUtils.createRequestIntent(new NotificationRequestBundle(new ArrayList<>(Preferences.getNotificationPackages(getContext().getApplicationContext()))));
            getContext().getApplicationContext().sendBroadcast(intent);
            Log.d("RootLayout", "requestNotifications: Broadcast sent");
        } else {
            new NotificationLoaderTask(getContext()).execute();
        }
    }
    @Override
    public void requestUnlock() {
        // With a password, the pager jumps to the password page. Without one, the listener unlocks
        // directly, skipping this class's unlock override.
        if (unlockPage.isPasswordEnabled()) {
            Log.e("RootLayout", "request unlock password enabled");
            viewPager.showPasswordPage();
        } else {
            Log.e("RootLayout", "request unlock password disabled");
            lockScreenListener.unlock();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        unregisterScreenReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void launchPendingIntent(PendingIntent intent) {
        // With a password set, the pending intent waits until the password page unlocks.
        if (unlockPage.isPasswordEnabled()) {
            pendingIntent = intent;
        } else {
            super.launchPendingIntent(intent);
        }
        // requestUnlock then shows the password page, or unlocks straight away when there is no
        // password.
        requestUnlock();
    }

    @Override
    public void unlock() {
        // Launches the held intent through the superclass and then clears it, so a held intent is
        // launched at most once.
        super.launchPendingIntent(pendingIntent);
        pendingIntent = null;
        super.unlock();
    }
    @Override
    public void onNotificationPosted() {
        lockScreenListener.onNotificationPosted();
    }

    @Override
    public boolean hasItems() {
        return centerView.hasItems();
    }

    @Override
    public boolean isNotificationListEmpty() {
        return centerView.hasNoNotifications();
    }

    @Override
    public boolean hasNotifications() {
        return centerView.hasItems();
    }

    /**
     * A new receiver is registered on every attach, listening for screen off and user present.
     * Detaching unregisters it.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver(this);
        getContext().registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        // Unregistering a receiver that isn't registered throws IllegalArgumentException, which is
        // ignored here.
        try{
            if (screenReceiver != null) {
                getContext().unregisterReceiver(screenReceiver);
            }
        } catch (IllegalArgumentException ignored) {}
    }

    @Override
    public void updateTime() {
        centerView.updateTime();
    }

    @Override
    public void updateDate() {
        centerView.updateDate();
    }

    @Override
    public void launchIntent(Intent intent) {
        // The intent is passed on first. Unlocking then goes through the password page when one is
        // set, or otherwise through unlock, which also launches any held pending intent.
        lockScreenListener.launchIntent(intent);
        if (unlockPage.isPasswordEnabled()) {
            viewPager.showPasswordPage();
        } else {
            unlock();
        }
    }
}
