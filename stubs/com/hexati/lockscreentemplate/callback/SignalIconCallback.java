// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.callback;

/** Gives the signal drawable for a level 0..4. */
public interface SignalIconCallback {
    Integer getIcon(int signalLevel);
}
