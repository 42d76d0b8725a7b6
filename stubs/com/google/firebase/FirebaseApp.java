// Stand-in for Firebase core.
package com.google.firebase;

import android.content.Context;

/** Holds the application Context. */
public final class FirebaseApp {
    private static Context context;

    public static void initializeApp(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * Null until initializeApp runs; Firebase offers this as an instance method.
     */
    public static Context getApplicationContext() { return context; }
}
