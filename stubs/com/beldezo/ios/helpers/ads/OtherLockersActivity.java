// Stand-in for the app's ad helper library.
package com.beldezo.ios.helpers.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** A plain screen: there are no other lockers here. */
public class OtherLockersActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("There are no other lockers here.");
        setContentView(text);
    }
}
