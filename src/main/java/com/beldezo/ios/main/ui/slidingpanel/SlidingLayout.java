package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ios.iphone.lockscreen.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Panel that slides up over the centre page: the anchor on top, the row of app shortcuts below.
 * Collapsed, only the anchor shows. Picasso loads the blurred wallpaper into it as background.
 */
public class SlidingLayout extends LinearLayout implements Target {
    private PanelExpansionListener listener;
    private PanelState state = PanelState.COLLAPSED;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        BackgroundLayout row = (BackgroundLayout) findViewById(R.id.v_center_shortcut_row);
        for (int i = 0; i < row.getChildCount(); i++) {
            ShortcutSlotListener slot = new ShortcutSlotListener(this, (ImageView) row.getChildAt(i), "shortcut_slot_" + i);
            row.getChildAt(i).setOnClickListener(slot);
            row.getChildAt(i).setOnLongClickListener(slot);
            slot.bind();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (state == PanelState.COLLAPSED) setTranslationY(collapsedOffset());
    }

    /**
     * Translation that leaves only the anchor visible.
     */
    private float collapsedOffset() {
        return getHeight() - findViewById(R.id.v_center_sliding_anchor).getHeight();
    }

    public void setPanelExpansionListener(PanelExpansionListener listener) {
        this.listener = listener;
    }

    public PanelState getPanelState() {
        return state;
    }

    /**
     * Moves the panel with the finger; dy is negative upwards.
     */
    public void dragBy(float dy) {
        setTranslationY(Math.max(0f, Math.min(collapsedOffset(), getTranslationY() + dy)));
        report(PanelState.DRAGGING);
    }

    /**
     * After a drag, opens the panel when it is more than half out, else closes it.
     */
    public void settle() {
        setPanelState(getTranslationY() < collapsedOffset() / 2f ? PanelState.EXPANDED : PanelState.COLLAPSED);
    }

    public void setPanelState(PanelState newState) {
        setTranslationY(newState == PanelState.EXPANDED ? 0f : collapsedOffset());
        report(newState);
    }

    private void report(PanelState newState) {
        state = newState;
        float max = collapsedOffset();
        if (listener != null) {
            listener.onPanelSlide(max > 0 ? 1f - getTranslationY() / max : 0f);
            listener.onPanelStateChanged(newState);
        }
    }

    void launchIntent(Intent intent) {
        listener.launchIntent(intent);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
