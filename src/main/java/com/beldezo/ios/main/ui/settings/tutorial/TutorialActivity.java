/*
 * Walks the first run through setup on a six-page pager that cannot be swiped. The page buttons,
 * the Next button's listener and the page-change listener all call back into the step methods
 * here. Steps one, two and four open system settings screens, and step three asks for fine
 * location. Step five runs when the last page is reached: it clears the first-run flag, enables
 * the lock screen and starts it.
 */
package com.beldezo.ios.main.ui.settings.tutorial;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.hexati.lockscreentemplate.ui.pager.LockScreenViewPager;
import com.hexati.lockscreentemplate.utils.LockscreenManager;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

/** First-run tutorial: six pages, step n on page n; only Next moves the pager. */
public class TutorialActivity extends AppCompatActivity implements TutorialPageListener {

    LockScreenViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        viewPager = (LockScreenViewPager) findViewById(R.id.tutorial_view_pager);
        // With swiping off, pages change only through the Next button's listener.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new TutorialPagerAdapter(this));
        viewPager.addOnPageChangeListener(new TutorialPageChangeListener(this));
        findViewById(R.id.tutorial_next_button).setOnClickListener(new TutorialNextClickListener(this));
    }

    @Override
    public void onStepOne() {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
    }

    @Override
    public void onStepTwo() {
        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
    }

    @Override
    public void onStepThree() {
        // Request code 3 is at or above PermissionType's size, so a PermissionHelper given this
        // result ignores it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
    }

    @Override
    public void onStepFour() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void onStepFive() {
        // Step five can run twice, once from the page change and once from the last page's button;
        // each call repeats the same writes and start.
        LockscreenSettings.setFirstRun(this, false);
        LockscreenSettings.setLockscreenEnabled(this, true);
        LockscreenManager.getInstance().startLockscreen(this);
    }
}
