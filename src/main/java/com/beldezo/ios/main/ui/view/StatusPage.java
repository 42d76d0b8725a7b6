package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Third page of the pager: an empty page over the wallpaper, which PagerScrollListener blurs and
 * tints while it comes in.
 */
public class StatusPage extends FrameLayout {
    public StatusPage(Context context) {
        super(context);
    }
}
