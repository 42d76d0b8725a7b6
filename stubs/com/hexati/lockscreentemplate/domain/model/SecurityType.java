// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.domain.model;

/** How the lock screen is secured. */
public enum SecurityType {
    PIN, UNDEFINED
}
