// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.ui.view;

/** Which views an AlphaEffectRunnable changes. */
public enum EffectMode {
    BLURR, TINT, BOTH
}
