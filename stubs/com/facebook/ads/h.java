// Stand-in for Facebook Audience Network (obfuscated names kept).
package com.facebook.ads;

/** A load error. */
public final class h {
    private final String message;

    h(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
