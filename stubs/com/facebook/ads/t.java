// Stand-in for Facebook Audience Network.
package com.facebook.ads;

/** The ad listener: a(ad, error) on a failed load, a(ad) on a load. */
public interface t {
    void a(a_2 ad, h error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
