/*
 * Loads bundled fonts from assets, creating a new Typeface on every call, and computes the text
 * size that makes a string span a given share of the screen width.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/** Bundled fonts; sizes text to a share of the screen width. */
public class FontUtils {

    public static Typeface getFont(Context context, FontType type) {
        return Typeface.createFromAsset(context.getAssets(), type.path);
    }

    public static void applyFont(Context context, TextView textView, FontType type) {
        textView.setTypeface(getFont(context, type));
    }

    public static float calculateFontSize(Context context, String text, Typeface typeface, float rate) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(100f);
        // Width scales linearly with size, so text 250 px wide at size 100, on a 1080 px screen
        // with rate 0.5, gets 100 * 1080 * 0.5 / 250 = 216.
        return 100f * context.getResources().getDisplayMetrics().widthPixels * rate / paint.measureText(text);
    }
}
