// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

/** An ad request; test devices are ignored. */
public final class AdRequest {
    public static final class Builder {
        /**
         * Ignores the device id, unlike Google Mobile Ads, which serves test ads to a device added
         * here.
         */
        public Builder addTestDevice(String deviceId) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
