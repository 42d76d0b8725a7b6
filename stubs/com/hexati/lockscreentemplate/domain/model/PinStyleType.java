// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.domain.model;

/** Look of the PIN keypad. */
public enum PinStyleType {
    IOS_STYLE, ANDROID_STYLE
}
