/*
 * Runs the normal linear layout but swallows any IndexOutOfBoundsException it throws, so that
 * layout pass ends early instead of crashing; ApplicationDialog uses it for its app list.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** LinearLayoutManager that survives the "Inconsistency detected" crash of rows changed mid-layout. */
public class FixLinearLayoutManager extends LinearLayoutManager {
    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }
}
