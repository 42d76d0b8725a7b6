// Stand-in for Facebook Audience Network.
package com.facebook.ads;

/** A load error. */
public final class h {
}
