/*
 * Gives the battery icon for a charge level and charging state. While doing so, it also writes the
 * level as a percentage into the root layout's battery text.
 */
package com.beldezo.ios.main.ui.view;

import com.hexati.lockscreentemplate.callback.BatteryIconCallback;
import com.beldezo.ios.main.util.IconUtils;

class BatteryLevelProvider implements BatteryIconCallback
{
    final RootLayout rootLayout;

    BatteryLevelProvider(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public Integer getIcon(float level, boolean isCharging) {
        // level is treated as a fraction: 0.456 times 100 is 45.6, which truncates to 45 and shows
        // as "45%".
        rootLayout.batteryText.setText((int)(level*100) + "%");
        return IconUtils.getBatteryIcon(level, isCharging);
    }
}
