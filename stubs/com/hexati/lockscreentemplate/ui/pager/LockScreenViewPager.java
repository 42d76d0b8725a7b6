// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.ui.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Lock-screen pager (0 unlock, 1 centre, 2 status) whose swiping can be turned off. */
public class LockScreenViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public LockScreenViewPager(Context context) { super(context); }
    public LockScreenViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
    public void showPasswordPage() { setCurrentItem(0, true); }
    public void setPagingEnabled(boolean enabled) { pagingEnabled = enabled; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return pagingEnabled && super.onInterceptTouchEvent(ev); }

    @Override
    public boolean onTouchEvent(MotionEvent ev) { return pagingEnabled && super.onTouchEvent(ev); }
}
