// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.domain.battery;

/** Battery level (0..100) and charging state. */
public class BatteryStatus {
    public int level;
    public boolean charging;

    public BatteryStatus(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }
}
