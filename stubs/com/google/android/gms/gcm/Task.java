// Replaces GCM Network Manager with AlarmManager.
package com.google.android.gms.gcm;

/** A task that starts its GcmTaskService with its tag. */
public abstract class Task {
    final Class<? extends GcmTaskService> service;
    final String tag;

    Task(Class<? extends GcmTaskService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }
}
