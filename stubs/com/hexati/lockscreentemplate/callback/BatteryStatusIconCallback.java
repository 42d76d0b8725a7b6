// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

import com.hexati.lockscreentemplate.domain.battery.BatteryStatus;

/** Gives the battery drawable for a battery status. */
public interface BatteryStatusIconCallback {
    Integer getIcon(BatteryStatus batteryStatus);
}
