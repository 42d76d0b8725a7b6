// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

/** Ad size in dp. */
public final class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
