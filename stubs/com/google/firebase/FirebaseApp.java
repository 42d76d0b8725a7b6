// Stand-in for Firebase core: keeps the app Context.
package com.google.firebase;

import android.content.Context;

/** Holds the application Context for the remote config stand-in. */
public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        return instance = new FirebaseApp(context.getApplicationContext());
    }

    /** Null until initializeApp has run. */
    public static FirebaseApp getInstance() { return instance; }

    public Context getApplicationContext() { return context; }
}
