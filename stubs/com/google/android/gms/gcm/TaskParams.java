// Replaces GCM Network Manager with AlarmManager.
package com.google.android.gms.gcm;

/** The parameters of one run of a task. */
public class TaskParams {
    private final String tag;

    public TaskParams(String tag) { this.tag = tag; }

    public String getTag() { return tag; }
}
