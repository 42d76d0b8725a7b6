/*
 * Builds the lock screen's center page: the time and date view, a notification list you can swipe,
 * a shimmering unlock hint, and a sliding panel whose drag tints the page. Notification events
 * come in through NotificationEventListener, update the adapter, and are reported to the
 * CenterViewCallback owner. That owner also receives intent launches and has paging switched off
 * or on as the panel opens or closes. A CenterViewReceiver, held in one field and registered at
 * most once at a time, feeds time and date changes. Work that must wait until after attach is
 * posted to the handler.
 */
package com.beldezo.ios.main.ui.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hexati.lockscreentemplate.callback.CenterViewCallback;
import com.hexati.lockscreentemplate.callback.NotificationEventListener;
import com.hexati.lockscreentemplate.callback.TimeDateListener;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.receiver.CenterViewReceiver;
import com.hexati.lockscreentemplate.ui.view.NotificationRecyclerView;
import com.hexati.lockscreentemplate.util.BroadcastUtils;
import com.hexati.lockscreentemplate.util.Preferences;
import com.ios.iphone.lockscreen.R;
import com.beldezo.ios.main.ui.adapter.NotificationAdapter;
import com.beldezo.ios.main.ui.adapter.NotificationAdapterListener;
import com.beldezo.ios.main.ui.settings.SettingsKeys;
import com.beldezo.ios.main.ui.slidingpanel.PanelExpansionListener;
import com.beldezo.ios.main.ui.slidingpanel.PanelState;
import com.beldezo.ios.main.ui.slidingpanel.SlidingLayout;
import com.beldezo.ios.main.util.FixLinearLayoutManager;
import com.beldezo.ios.main.util.FontType;
import com.beldezo.ios.main.util.FontUtils;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;

import java.util.concurrent.atomic.AtomicBoolean;

public class CenterView extends RelativeLayout
        implements TimeDateListener, NotificationEventListener, NotificationAdapterListener, PanelExpansionListener
{

    public static final String className = CenterView.class.getCanonicalName();
    private NotificationRecyclerView notificationList;
    private TimeDateView timeDate;

    /**
     * The owner gets notification events, intents and paging changes. RootLayout passes itself
     * here.
     */
    CenterViewCallback callback;
    NotificationAdapter adapter;
    SlidingLayout slidingLayout;
    private View tintView;

    private CenterViewReceiver timeReceiver;

    private boolean visible = true;
    /**
     * Created on the thread that builds the view. It posts the attach work and every tint update.
     */
    Handler handler = new Handler();
    AtomicBoolean animating = new AtomicBoolean(false);

    /**
     * Swipe callback with drag directions 0 and only leftward swipes. It receives this view.
     */
    private ItemTouchHelper.SimpleCallback swipeCallback = new NotificationSwipeCallback(this, 0, ItemTouchHelper.LEFT);
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again after a detach; the null guard prevents double registration.
        registerTimeReceiver();
        // The unlock text is read from preferences again on every attach, so a changed setting
        // shows the next time the view is attached.
        setupUnlockText();
        // Posted so that it runs after the current attach has finished, not inside it.
        handler.post(new CenterViewAttachRunnable(this));
    }
    /**
     * setup inflates the layout, so every findViewById in this class depends on the constructor
     * having run it.
     */
    public CenterView(Context context, CenterViewCallback callback) {
        super(context);
        this.callback = callback;
        setup();
    }
    /**
     * The adapter must exist before setupNotificationList attaches it. Time and date are filled
     * once here, and after that by the receiver.
     */
    private void setup() {
        inflateViews();
        adapter = new NotificationAdapter(getContext());
        setupNotificationList();
        updateTime();
        updateDate();
    }
    private void inflateViews() {
        inflate(getContext(), R.layout.view_center, this);
        timeDate = (TimeDateView) findViewById(R.id.v_center_time_date);
        tintView = findViewById(R.id.v_center_tint_view);
    }

    private void setupNotificationList() {
        notificationList = (NotificationRecyclerView) findViewById(R.id.v_center_notification_recycler);
        notificationList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list uses a custom linear layout manager, FixLinearLayoutManager, and never shows
        // overscroll effects.
        notificationList.setLayoutManager(new FixLinearLayoutManager(getContext()));
        notificationList.setAdapter(adapter);
        adapter.setListener(this);
        notificationList.setBackgroundColor(getResources().getColor(R.color.fully_transparent));

        // The touch helper is tied to the list only after the recycler and touch listeners are in
        // place.
        ItemTouchHelper touchHelper =
                new ItemTouchHelper
                        (swipeCallback);
        notificationList.setRecyclerListener(new NotificationRecyclerListener(this));
        notificationList.setOnTouchListener(new NotificationTouchListener(this));
        touchHelper.attachToRecyclerView(notificationList);
        // Registering here means the receiver runs from construction, not only from attach. The
        // null guard in registerTimeReceiver stops the later onAttachedToWindow call from
        // registering it twice.
        registerTimeReceiver();

    }
    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the superclass detaches clears the field, so the next attach
        // registers a new receiver.
        unregisterTimeReceiver();
        super.onDetachedFromWindow();
    }

    private void setupUnlockText() {
        ShimmerTextView tv = (ShimmerTextView) findViewById(R.id.v_center_unlock_text);
        // Uses the swipe_to_unlock string when no custom unlock text is stored.
        tv.setText(Preferences.getString(getContext(), SettingsKeys.UNLOCK_TEXT, getContext().getResources().getString(R.string.swipe_to_unlock)));
        FontUtils.applyFont(getContext(), tv, FontType.ROBOTO_LIGHT);
        Shimmer shimmer = new Shimmer();
        // A left-to-right sweep that lasts 2000 ms and starts after a 1000 ms delay.
        shimmer.setDirection(Shimmer.ANIMATION_DIRECTION_LTR).setDuration(2000).setStartDelay(1000);
        shimmer.start(tv);
    }
    /**
     * Finds the sliding panel, loads the blurred wallpaper into it, and attaches the anchor touch
     * handling, this panel listener and the page's touch listener. Only then does it make the
     * panel visible.
     */
    final void setupSlidingLayout() {

        slidingLayout = (SlidingLayout) findViewById(R.id.v_center_sliding_layout);

        Uri uri = Uri.parse(Preferences.getBlurredWallpaperUrl(getContext()));
        // Picasso loads in the background, so the blurred image can appear after the panel is
        // already showing.
        Picasso.with(getContext()).load(uri).into(slidingLayout);

        ImageView openClose = (ImageView) findViewById(R.id.v_center_sliding_anchor);
        openClose.setOnTouchListener(new SlidingAnchorTouchListener(this));

        slidingLayout.setPanelExpansionListener(this);

        setOnTouchListener(new CenterTouchListener(this));

        slidingLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void updateTime() {
        this.timeDate.updateTime();
    }

    @Override
    public void updateDate() {
        this.timeDate.updateDate();
    }

    //region Panel Slide Listener

    @Override
    public void onPanelStateChanged(PanelState state) {
        // Paging between lock screen pages is off while the panel is expanded or anchored, so a
        // sideways drag can't change the page. COLLAPSED turns it back on, and any state not
        // listed here leaves paging unchanged.
        switch (state) {

            case EXPANDED:
            case ANCHORED: {
                callback.setPagingEnabled(false);
                break;
            }
            case COLLAPSED: {
                callback.setPagingEnabled(true);
                break;
            }
        }
    }

    @Override
    public void onPanelSlide(float slideProgress) {
        // Squaring makes the tint build up slowly at first: a progress of 0.5 gives 0.25, halved
        // to an alpha of 0.125, and a full slide reaches at most 0.5.
        float squaredSlideProgress = slideProgress * slideProgress;
        handler.post(new TintAlphaRunnable(tintView, squaredSlideProgress / 2f));
    }
    //endregion Panel Slide Listener
    @Override
    public void onPageOffsetChanged(int currentPage, float offsetPercent) {
    }
    @Override
    public void launchIntent(Intent intent) {
        callback.launchIntent(intent);
    }
    /**
     * Both this and hasNoNotifications read whether the adapter is empty, so each is exactly the
     * opposite of the other.
     */
    public boolean hasItems() {
        return !adapter.isEmpty();
    }


    /**
     * The null check makes repeated calls harmless. Construction and every attach call this, but
     * only one receiver is registered until unregisterTimeReceiver clears the field.
     */
    private void registerTimeReceiver() {
        if (timeReceiver == null) {
            timeReceiver = new CenterViewReceiver(this);
            getContext().registerReceiver(timeReceiver, BroadcastUtils.createIntentFilter());
        }
    }
    /**
     * Clearing the field is what allows the next call to registerTimeReceiver to register again.
     */
    private void unregisterTimeReceiver() {
        if (timeReceiver != null) {
            getContext().unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
    }

    @Override
    public void launchPendingIntent(PendingIntent intent) {
        callback.launchPendingIntent(intent);
    }

    @Override
    public void onNotificationAdded(BaseNotification notification) {
        adapter.addNotification(notification);
        callback.onNotificationPosted();
        callback.afterNotificationAdded();
        callback.setNotificationsVisible(true);
    }
    @Override
    public void onNotificationRemoved(BaseNotification notification) {
        // Notifications are set to not visible on every removal, whether or not the adapter still
        // holds others.
        adapter.removeNotification(notification);
        callback.afterNotificationRemoved();
        callback.setNotificationsVisible(false);
    }

    public boolean hasNoNotifications() {
        return adapter.isEmpty();
    }
}
