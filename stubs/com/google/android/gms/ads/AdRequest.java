// Stand-in for Google Mobile Ads (no ad network here).
package com.google.android.gms.ads;

import com.beldezo.ios.helpers.ads.AdStub;

/** An ad request; test devices are ignored. */
public final class AdRequest {
    /** ERROR_CODE_NETWORK_ERROR (2) without a network, else ERROR_CODE_INVALID_REQUEST (1). */
    static int errorCode(String error) {
        return error.equals(AdStub.NO_NETWORK) ? 2 : 1;
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
