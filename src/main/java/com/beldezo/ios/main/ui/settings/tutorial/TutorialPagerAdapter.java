/*
 * Creates each tutorial page on demand as a Button, with its text taken from tutorial_texts at the
 * page's position and that position stored as its tag. One click handler serves all pages and maps
 * the tag to a step method; the last page falls through to step five.
 */
package com.beldezo.ios.main.ui.settings.tutorial;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ios.iphone.lockscreen.R;

/** Tutorial pages, each a button running its page's step. */
class TutorialPagerAdapter extends PagerAdapter implements View.OnClickListener {

    final TutorialActivity activity;

    TutorialPagerAdapter(TutorialActivity tutorialActivity) {
        activity = tutorialActivity;
    }

    @Override
    public int getCount() {
        // The tutorial_texts array needs at least six entries, since instantiateItem indexes it by
        // position.
        return 6;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Button page = new Button(activity);
        page.setText(activity.getResources().getStringArray(R.array.tutorial_texts)[position]);
        // Page 0's button is disabled, so that page runs no step; pages 1 to 5 can be clicked.
        page.setEnabled(position > 0);
        page.setTag(position);
        page.setOnClickListener(this);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // Tags 1 to 4 map to steps one to four, and 5 or any other tag reaches step five.
        switch ((Integer) v.getTag()) {
            case 1:
                activity.onStepOne();
                break;
            case 2:
                activity.onStepTwo();
                break;
            case 3:
                activity.onStepThree();
                break;
            case 4:
                activity.onStepFour();
                break;
            default:
                activity.onStepFive();
        }
    }
}
