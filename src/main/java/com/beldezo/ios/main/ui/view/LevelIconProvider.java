/*
 * Gives the battery-level icon for a BatteryStatus. IconUtils picks it from the status's level
 * alone, so the charging state does not change it.
 */
package com.beldezo.ios.main.ui.view;

import com.hexati.lockscreentemplate.callback.BatteryStatusIconCallback;
import com.hexati.lockscreentemplate.domain.battery.BatteryStatus;
import com.beldezo.ios.main.util.IconUtils;

class LevelIconProvider implements BatteryStatusIconCallback {

    final RootLayout rootLayout;

    LevelIconProvider(RootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public Integer getIcon(BatteryStatus batteryStatus) {
        return IconUtils.getBatteryLevelIcon(batteryStatus.level);
    }
}
