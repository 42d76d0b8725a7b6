/*
 * Moves the tutorial's view pager forward one page per click. On pages 1, 2 and 3 it waits until
 * the matching permission is granted: drawing over other apps, writing system settings, and fine
 * location. On page 5 it opens SettingsActivity and closes the tutorial. The listener reads and
 * moves the pager that belongs to the TutorialActivity it is given.
 */
package com.beldezo.ios.main.ui.settings.tutorial;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.hexati.lockscreentemplate.utils.LockscreenUtils;
import com.beldezo.ios.main.ui.settings.SettingsActivity;

class TutorialNextClickListener implements View.OnClickListener {

    final TutorialActivity activity;

    TutorialNextClickListener(TutorialActivity tutorialActivity) {
        activity = tutorialActivity;
    }

    @Override
    public void onClick(View v) {
        Log.e("current item", "cur: " + activity.viewPager.getCurrentItem());
        // Index 5 counts as the last page. Any other index tries to advance by one.
        if (activity.viewPager.getCurrentItem() != 5) {

            if (activity.viewPager.getCurrentItem() == 1) {
                // If the permission is still missing, the click does nothing and the page stays
                // put until the user grants it and taps again.
                if (Settings.canDrawOverlays(activity)) {
                    activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
                }
            } else if (activity.viewPager.getCurrentItem() == 2) {
                if (Settings.System.canWrite(activity)) {
                    activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
                }
            } else if (activity.viewPager.getCurrentItem() == 3) {
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
                }
            } else {
                // Pages 0 and 4 advance with no check.
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
            }
        } else {
            // SettingsActivity is started before finish() so that the user lands on it rather than
            // on whatever was behind the tutorial.
            Intent settings = new Intent(activity, SettingsActivity.class);
            activity.startActivity(settings);
            Log.e("tutorial", "finish:  " + LockscreenUtils.getStatus(activity));
            activity.finish();
        }
    }
}
