// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.domain.model;

/** How the lock screen is secured. */
public enum SecurityType {
    PIN, UNDEFINED
}
