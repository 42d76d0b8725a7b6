/*
 * A horizontal row that spaces its children out on the first layout and paints the gaps with
 * translucent white. On the first onLayout it works out an even spacing from the measured widths.
 * It then sets margins: edge padding on the outer sides and the spacing between children. If that
 * spacing is not positive, it instead makes each child a square one fifth of the width inside the
 * padding, with no gaps. onDraw then fills the gaps, both outer margins and the strip below the
 * children.
 */
package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hexati.lockscreentemplate.utils.DisplayUtils;

public class BackgroundLayout extends LinearLayout {

    private final float defaultPaddingDp = 16.0f;
    Paint paint;
    private int itemSpacing, edgePadding;
    private boolean marginsApplied = false;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDividers(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Margins are set only once. Later layouts reuse that result even if the width changes.
        if (!marginsApplied) {
            itemSpacing = computeSpacing();
            applyMargins();
        }

        super.onLayout(changed, l, t, r, b);
    }

    private void init() {
        setWillNotDraw(false);

        edgePadding = (int) DisplayUtils.dpToPx(defaultPaddingDp, getContext());

        paint = new Paint();
        paint.setColor(Color.WHITE);
        // An alpha of 130 out of 255 makes the white roughly half transparent.
        paint.setAlpha(130);
    }

    private void applyMargins() {
        if (itemSpacing > 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();

                if (i == 0) {
                    params.setMargins(edgePadding, 0, itemSpacing, 0);
                } else if (i == getChildCount() - 1) {
                    params.setMargins(itemSpacing, 0, edgePadding, 0);
                } else {
                    params.setMargins(itemSpacing, 0, itemSpacing, 0);
                }

                getChildAt(i).setLayoutParams(params);
            }
        } else {
            for (int i = 0; i < getChildCount(); ++i) {
                int numberOfElements = 5, size = 0;
                itemSpacing = 0;
                // Example: width 1080 px and edgePadding 48 px give size (1080 - 96) / 5 = 196 px
                // for every child.
                size = (getMeasuredWidth() - 2 * edgePadding) / numberOfElements;
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();

                if (i == 0) {
                    params.setMargins(edgePadding, 0, itemSpacing, 0);
                } else if (i == getChildCount() - 1) {
                    params.setMargins(itemSpacing, 0, edgePadding, 0);
                } else {
                    params.setMargins(itemSpacing, 0, itemSpacing, 0);
                }

                params.width = size;
                params.height = size;
                getChildAt(i).setLayoutParams(params);
            }
        }
        marginsApplied = true;
    }

    private int computeSpacing() {
        // Assumes each child is as wide as the first one, and that there is at least one child.
        // Each gap between neighbours holds two spacings. Example: width 1080, four children of
        // 200 and padding 48 give (1080 - 800 - 96) / 6 = 30 px.
        return (getMeasuredWidth() - getChildAt(0).getMeasuredWidth() * getChildCount() - 2 * edgePadding) / (getChildCount() * 2 - 2);
    }

    private void drawDividers(Canvas canvas) {
        int i = 0;
        for (; i < getChildCount() - 1; ++i) {
            canvas.drawRect(getChildAt(i).getRight(), 0, getChildAt(i + 1).getLeft(), getChildAt(i).getHeight(), paint);
        }

        // After the loop, i is the last child's index, and that child's height bounds both side
        // strips.
        canvas.drawRect(0, 0, getChildAt(0).getLeft(), getChildAt(i).getHeight(), paint);
        canvas.drawRect(getChildAt(getChildCount() - 1).getRight(), 0, getMeasuredWidth(), getChildAt(i).getHeight(), paint);
        // Fills from the first child's bottom edge down to the bottom of the layout, across the
        // full width.
        canvas.drawRect(0, getChildAt(0).getHeight(), getMeasuredWidth(), getHeight(), paint);
    }
}
