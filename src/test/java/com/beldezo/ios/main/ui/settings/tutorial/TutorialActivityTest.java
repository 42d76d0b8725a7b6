package com.beldezo.ios.main.ui.settings.tutorial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beldezo.ios.main.ui.settings.SettingsActivity;
import com.hexati.lockscreentemplate.service.LockscreenService;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSettings;

/** The first-run tutorial that the launcher activity opens. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TutorialActivity openFromLauncher() {
        Intent tutorial = shadowOf(Robolectric.setupActivity(SettingsActivity.class)).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        return Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
    }

    private static int next(TutorialActivity a) {
        a.findViewById(R.id.tutorial_next_button).performClick();
        return ((ViewPager) a.findViewById(R.id.tutorial_view_pager)).getCurrentItem();
    }

    private static Intent step(TutorialActivity a, int page) {
        ((View) a.findViewById(R.id.tutorial_view_pager).findViewWithTag(page)).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private void writeSettings(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void tutorialEndsFirstRunStartsLockScreenAndOpensSettings() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TutorialActivity a = openFromLauncher();
        for (int page = 1; page <= 5; page++) {
            assertEquals(page, next(a));
        }
        step(a, 5);
        assertFalse(LockscreenSettings.isFirstRun(app));
        assertTrue(LockscreenSettings.isLockscreenEnabled(app));
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        next(a);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void permissionPagesWaitForTheirGrant() {
        writeSettings(AppOpsManager.MODE_ERRORED);
        TutorialActivity a = openFromLauncher();
        assertEquals(1, next(a));
        assertEquals(1, next(a));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, step(a, 1).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(2, next(a));
        assertEquals(2, next(a));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, step(a, 2).getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        assertEquals(3, next(a));
        assertEquals(3, next(a));
        step(a, 3);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(4, next(a));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", step(a, 4).getAction());
        assertEquals(5, next(a));
    }
}
