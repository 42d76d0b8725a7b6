// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.utils;

import android.content.Context;

/** Converts dp to pixels. */
public final class DisplayUtils {
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
