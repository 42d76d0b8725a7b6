/*
 * A LinearLayout that moves vertically by translationY, from fully shown at 0 down to collapsed,
 * where only the anchor view's height stays visible. Callers call dragBy during a gesture and
 * settle or setPanelState at the end; each change stores the new state and reports slide progress
 * and state to the listener. It also builds a row of five shortcut slots whose package names are
 * stored in Preferences under the keys shortcut_slot_0 to shortcut_slot_4. As a Picasso Target, it
 * uses the loaded bitmap as its background.
 */
package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldezo.ios.main.ui.view.AppItem;
import com.beldezo.ios.main.ui.view.ApplicationDialog;
import com.beldezo.ios.main.ui.view.ApplicationSelectedListener;
import com.beldezo.ios.main.util.IconUtils;
import com.hexati.lockscreentemplate.util.Preferences;
import com.hexati.lockscreentemplate.utils.DisplayUtils;
import com.ios.iphone.lockscreen.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** Panel over the centre page, blurred wallpaper behind; a slot launches its app, or picks one when empty. */
public class SlidingLayout extends LinearLayout
        implements Target, View.OnClickListener, ApplicationSelectedListener {
    /**
     * Has to be set before any drag or state change, because report calls it without a check.
     */
    private PanelExpansionListener listener;
    private PanelState state = PanelState.COLLAPSED;
    /**
     * The slot waiting for the app dialog's answer; it is set just before the dialog opens.
     */
    private ImageView pickingSlot;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup row = (ViewGroup) findViewById(R.id.v_center_shortcut_row);
        // Slots are 48dp squares, converted to pixels for the layout parameters.
        int size = (int) DisplayUtils.dpToPx(48, getContext());
        for (int i = 0; i < 5; i++) {
            ImageView slot = new ImageView(getContext());
            row.addView(slot, size, size);
            // The tag doubles as the Preferences key that holds the slot's package name.
            slot.setTag("shortcut_slot_" + i);
            slot.setOnClickListener(this);
            showSlot(slot);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applied again on each layout while collapsed, because the offset depends on measured
        // heights, which are zero before the first layout.
        if (state == PanelState.COLLAPSED) setTranslationY(collapsedOffset());
    }

    private float collapsedOffset() {
        // For a height of 800 and an anchor of 120, this gives 680: the panel moves down until
        // only the 120-pixel anchor shows.
        return getHeight() - findViewById(R.id.v_center_sliding_anchor).getHeight();
    }

    public void setPanelExpansionListener(PanelExpansionListener listener) {
        this.listener = listener;
    }

    public PanelState getPanelState() {
        return state;
    }

    public void dragBy(float dy) {
        // Clamped to the range 0 to collapsedOffset: with an offset of 680, a translation of 650
        // dragged by +50 stops at 680.
        setTranslationY(Math.max(0f, Math.min(collapsedOffset(), getTranslationY() + dy)));
        report(PanelState.DRAGGING);
    }

    /** Opens the panel when more than half out, else closes it. */
    public void settle() {
        // With an offset of 680, a translation of 300 is under 340 and expands, while 400
        // collapses.
        setPanelState(getTranslationY() < collapsedOffset() / 2f ? PanelState.EXPANDED : PanelState.COLLAPSED);
    }

    public void setPanelState(PanelState newState) {
        // Every state except EXPANDED, ANCHORED included, gets the collapsed translation.
        setTranslationY(newState == PanelState.EXPANDED ? 0f : collapsedOffset());
        report(newState);
    }

    private void report(PanelState newState) {
        state = newState;
        // Progress is 1 at translation 0 and 0 when collapsed; a translation of 170 out of 680
        // gives 0.75.
        listener.onPanelSlide(1f - getTranslationY() / collapsedOffset());
        listener.onPanelStateChanged(newState);
    }

    private void showSlot(ImageView slot) {
        slot.setImageDrawable(IconUtils.getAppIcon(getContext(), Preferences.getString(getContext(), (String) slot.getTag(), "")));
    }

    @Override
    public void onClick(View v) {
        // No stored package, or a package with no launch intent, yields null, so the tap opens the
        // picker instead of launching.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(Preferences.getString(getContext(), (String) v.getTag(), ""));
        if (intent == null) {
            pickingSlot = (ImageView) v;
            // The dialog gets the parent view and answers through onApplicationSelected.
            new ApplicationDialog((ViewGroup) getParent(), this).show();
        } else {
            listener.launchIntent(intent);
        }
    }

    @Override
    public void onApplicationSelected(AppItem app) {
        // Overwrites the slot's key, then refreshes only that slot's icon.
        Preferences.putString(getContext(), (String) pickingSlot.getTag(), app.getPackageName());
        showSlot(pickingSlot);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Replaces the whole background with the loaded bitmap, which BitmapDrawable stretches to
        // the view's bounds.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
