/*
 * TextView whose two-argument constructor, the one XML inflation uses, sets Roboto Light from
 * assets through FontUtils, with a fresh Typeface per instance.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beldezo.ios.main.util.FontType;
import com.beldezo.ios.main.util.FontUtils;

/** TextView in the app's light font. */
public class TextViewWithFont extends TextView {
    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyFont(context, this, FontType.ROBOTO_LIGHT);
    }
}
