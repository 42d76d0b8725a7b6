package com.beldezo.ios.main.ui.settings.tutorial;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ios.iphone.lockscreen.R;

/**
 * Tutorial pages from tutorial_texts; pages 1 to 5 get a button (tutorial_steps) that runs that
 * page's TutorialPageListener step.
 */
class TutorialPagerAdapter extends PagerAdapter implements View.OnClickListener {

    final TutorialActivity activity;

    TutorialPagerAdapter(TutorialActivity tutorialActivity) {
        activity = tutorialActivity;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.tutorial_page, container, false);
        ((TextView) page.findViewById(R.id.tutorial_page_text))
                .setText(activity.getResources().getStringArray(R.array.tutorial_texts)[position]);
        Button step = (Button) page.findViewById(R.id.tutorial_step_button);
        if (position == 0) {
            step.setVisibility(View.GONE);
        } else {
            step.setText(activity.getResources().getStringArray(R.array.tutorial_steps)[position - 1]);
            step.setTag(position);
            step.setOnClickListener(this);
        }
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
                break;
        }
    }
}
