// Replaces GCM Network Manager.
package com.google.android.gms.gcm;

/** A run's parameters; none are used. */
public class TaskParams {
}
