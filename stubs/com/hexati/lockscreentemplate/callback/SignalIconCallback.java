// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

/** Gives the signal drawable for a level 0..4. */
public interface SignalIconCallback {
    Integer getIcon(int signalLevel);
}
