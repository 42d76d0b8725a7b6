// Stand-in for the app's ad helper library.
package com.beldezo.ios.helpers.ads;

import android.app.Activity;

/** A plain, empty screen. */
public class OtherLockersActivity extends Activity {
}
