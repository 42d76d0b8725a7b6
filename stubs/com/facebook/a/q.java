// Stand-in for Facebook app events.
package com.facebook.a;

import android.content.Context;

/** App events: a() on resume, b() on pause; nothing is sent. */
public final class q {
    public static void a(Context context) {}

    public static void b(Context context) {}
}
