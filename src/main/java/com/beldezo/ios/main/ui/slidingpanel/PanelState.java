/*
 * SlidingLayout's settle chooses only between EXPANDED and COLLAPSED.
 */
package com.beldezo.ios.main.ui.slidingpanel;

/** Position of the sliding panel; DRAGGING while a finger moves it. */
public enum PanelState {
    EXPANDED, ANCHORED, COLLAPSED, DRAGGING
}
