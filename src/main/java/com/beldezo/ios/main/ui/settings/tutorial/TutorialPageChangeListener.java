/*
 * Watches page changes of the tutorial pager. Position 5 is the last of TutorialPagerAdapter's six
 * pages, so landing there runs step five at once.
 */
package com.beldezo.ios.main.ui.settings.tutorial;

import android.support.v4.view.ViewPager;

/** Reaching the last page runs its step, so Next there leaves a finished first run. */
class TutorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TutorialActivity activity;

    TutorialPageChangeListener(TutorialActivity tutorialActivity) {
        activity = tutorialActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 5) {
            activity.onStepFive();
        }
    }
}
