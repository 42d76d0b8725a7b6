// Stand-in for Facebook Audience Network.
package com.facebook.ads;

/** An ad. */
public interface a_2 {
}
