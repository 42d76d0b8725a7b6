/*
 * Shows the rating layout as its own screen. Both buttons share one click handler: it hands the
 * Rate case to RateButtonListener and finishes in every case.
 */
package com.beldezo.ios.main.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ios.iphone.lockscreen.R;

/** Rating screen: Rate opens the store page; either choice closes. */
public class RateActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);
        findViewById(R.id.dialog_button_rate).setOnClickListener(this);
        findViewById(R.id.dialog_textView_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_button_rate) {
            // Going through the listener means the rated flag is stored before the store page
            // opens.
            new RateButtonListener(this).onClick(v);
        }
        // finish runs after startActivity, so the store page opens on top and going back skips
        // this screen.
        finish();
    }
}
