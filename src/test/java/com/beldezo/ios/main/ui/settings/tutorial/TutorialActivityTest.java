/*
 * Robolectric tests that walk the first-run tutorial. openFromLauncher builds TutorialActivity
 * from the intent a fresh SettingsActivity starts. next and step press the next button or the page
 * view tagged with its index, and the asserts read the shadows' started activities, services and
 * permission requests. The LockscreenSettings flags and the write-settings app-op mode live on the
 * shared Application, so a test sets them before it opens the tutorial.
 */
package com.beldezo.ios.main.ui.settings.tutorial;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.hexati.lockscreentemplate.utils.LockscreenSettings.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Process;
import android.provider.Settings;

import com.beldezo.ios.main.ui.settings.SettingsActivity;
import com.beldezo.ios.main.ui.view.LockScreenTest;
import com.hexati.lockscreentemplate.service.LockscreenService;
import com.ios.iphone.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSettings;

/** The first-run tutorial that the launcher activity opens. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the tutorial from the very intent a freshly set-up SettingsActivity started, so it
     * works only while the first-run flag is still set; the first test shows that SettingsActivity
     * starts nothing once that flag is cleared.
     */
    private TutorialActivity openFromLauncher() {
        Intent tutorial = shadowOf(Robolectric.setupActivity(SettingsActivity.class)).getNextStartedActivity();
        return Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
    }

    /**
     * Returns the page shown after the click, so a result equal to the page already shown means
     * the tutorial held the user back.
     */
    private static int next(TutorialActivity a) {
        a.findViewById(R.id.tutorial_next_button).performClick();
        return a.viewPager.getCurrentItem();
    }

    /**
     * The int autoboxes to an Integer tag, so each page view must be tagged with its index;
     * returns null when the click started no activity.
     */
    private static Intent step(TutorialActivity a, int page) {
        a.viewPager.findViewWithTag(page).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * MODE_ERRORED makes page 2 refuse to advance, and MODE_ALLOWED lets it pass.
     */
    private void writeSettings(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void tutorialEndsFirstRunStartsLockScreenAndOpensSettings() {
        TutorialActivity a = openFromLauncher();
        // Merely reaching page 5 ends first run, enables the lock screen and starts
        // LockscreenService, before any button press.
        a.viewPager.setCurrentItem(5);
        assertTrue(!isFirstRun(app) && isLockscreenEnabled(app));
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        next(a);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Because the first-run flag was cleared, a new SettingsActivity stays open and no longer
        // starts the tutorial.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void permissionPagesWaitForTheirGrant() {
        writeSettings(AppOpsManager.MODE_ERRORED);
        TutorialActivity a = openFromLauncher();
        assertEquals(1, next(a));
        // A left swipe is held on page 1 just as the next button is, while overlay permission is
        // missing.
        LockScreenTest.swipe(a.viewPager, -150);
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
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        assertEquals(4, next(a));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, step(a, 4).getAction());
        // No notification-listener access is granted, yet next still reaches page 5.
        assertEquals(5, next(a));
        assertFalse(isFirstRun(app));
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
