// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The list that shows the lock-screen notifications. */
public class NotificationRecyclerView extends RecyclerView {
    public NotificationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
