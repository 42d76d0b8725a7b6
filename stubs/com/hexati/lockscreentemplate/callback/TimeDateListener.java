// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.callback;

/** Told when the clock or the date must be redrawn. */
public interface TimeDateListener {
    void updateTime();
    void updateDate();
}
