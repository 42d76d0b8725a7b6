// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.ui.view;

/** Which views an AlphaEffectRunnable changes. */
public enum EffectMode {
    BLURR, TINT, BOTH
}
