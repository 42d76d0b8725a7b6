// Stand-in for Facebook Audience Network (obfuscated names kept).
package com.facebook.ads;

/** An ad. */
public interface a_2 {
}
