// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.utils;

import android.content.Context;
import android.content.Intent;

import com.hexati.lockscreentemplate.service.LockscreenService;
import com.hexati.lockscreentemplate.ui.view.LockScreenLayout;

/** Starts and stops the lock-screen service and keeps the app's layout class for it. */
public final class LockscreenManager {
    private static final LockscreenManager INSTANCE = new LockscreenManager();
    private Class<? extends LockScreenLayout> layoutClass;

    public static LockscreenManager getInstance() { return INSTANCE; }
    public void setLayoutClass(Class<? extends LockScreenLayout> layoutClass) { this.layoutClass = layoutClass; }
    public Class<? extends LockScreenLayout> getLayoutClass() { return layoutClass; }
    public void startLockscreen(Context context) { context.startService(new Intent(context, LockscreenService.class)); }
    public void stopLockscreen(Context context) { context.stopService(new Intent(context, LockscreenService.class)); }
}
