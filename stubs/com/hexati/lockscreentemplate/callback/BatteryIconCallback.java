// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

/** Gives the battery drawable for a level fraction (0..1) and the charging flag. */
public interface BatteryIconCallback {
    Integer getIcon(float level, boolean isCharging);
}
