// Stand-in for the app's ad helper library.
package com.beldezo.ios.helpers.ads;

public interface OnAdErrorListener {
    void onAdError(String error);
}
