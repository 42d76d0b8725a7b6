// Stand-in for Facebook app events (obfuscated name kept): logs only.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

/** App events: a() on resume, b() on pause. */
public final class q {
    public static void a(Context context) {
        Log.d("AppEvents", "activate " + context.getPackageName());
    }

    public static void b(Context context) {
        Log.d("AppEvents", "deactivate " + context.getPackageName());
    }
}
