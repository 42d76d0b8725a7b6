package com.beldezo.ios.main.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loads the bundled fonts once and sizes text to a share of the screen width.
 */
public class FontUtils {

    private static final Map<FontType, Typeface> CACHE = new EnumMap<>(FontType.class);

    public static Typeface getFont(Context context, FontType type) {
        Typeface typeface = CACHE.get(type);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), type.path);
            CACHE.put(type, typeface);
        }
        return typeface;
    }

    public static void applyFont(Context context, TextView textView, FontType type) {
        textView.setTypeface(getFont(context, type));
    }

    /**
     * Returns the text size in px at which text drawn in typeface spans rate of the screen width.
     */
    public static float calculateFontSize(Context context, String text, Typeface typeface, float rate) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(100f);
        float width = context.getResources().getDisplayMetrics().widthPixels * rate;
        return 100f * width / paint.measureText(text);
    }
}
