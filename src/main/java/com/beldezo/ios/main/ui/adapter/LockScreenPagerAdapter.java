/*
 * Feeds a ViewPager a fixed array of three views built elsewhere. Each view is attached to the
 * container when the pager asks for it and detached when the pager drops it, so the same view
 * objects are reused across swipes.
 */
package com.beldezo.ios.main.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beldezo.ios.main.ui.view.CenterView;
import com.beldezo.ios.main.ui.view.StatusPage;
import com.beldezo.ios.main.ui.view.UnlockPage;

/** The lock screen's three pages: unlock page, centre page, status page. */
public class LockScreenPagerAdapter extends PagerAdapter {
    private final View[] pages;

    public LockScreenPagerAdapter(CenterView centerView, UnlockPage unlockPage, StatusPage statusPage) {
        // The array order sets the positions, whatever the constructor's argument order: 0 is the
        // unlock page, 1 the centre page, 2 the status page.
        pages = new View[]{unlockPage, centerView, statusPage};
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
