/*
 * Plain empty FrameLayout used as a pager page; it adds nothing to its parent class.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Third pager page: empty, over the wallpaper that paging to it blurs and tints. */
public class StatusPage extends FrameLayout {
    public StatusPage(Context context) {
        super(context);
    }
}
