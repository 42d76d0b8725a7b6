/*
 * Collects the Activity and the callbacks, then creates the helper through its package-private
 * constructor.
 */
package com.beldezo.ios.main.permission;

import android.app.Activity;

/** Builds a PermissionHelper. */
public class PermissionHelperBuilder {

    private final Activity activity;
    private PermissionCallbacks callbacks;

    public PermissionHelperBuilder(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelperBuilder withCallbacks(PermissionCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    /**
     * If withCallbacks was never called, the helper receives null callbacks.
     */
    public PermissionHelper build() {
        return new PermissionHelper(activity, callbacks);
    }
}
