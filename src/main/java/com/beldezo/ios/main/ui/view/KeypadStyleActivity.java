/*
 * Shows two radio buttons for the PIN keypad style, preselected from the stored lock config, and
 * writes the config back on every change; UnlockPage reads that style when it builds its keys.
 */
package com.beldezo.ios.main.ui.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.PinStyleType;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

/** Chooses the PIN keypad style. */
public class KeypadStyleActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private LockConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad_style);
        config = LockscreenSettings.getLockConfig(this);
        RadioGroup group = (RadioGroup) findViewById(R.id.keypad_style_group);
        // Any style other than ANDROID_STYLE selects the iOS button. The check happens before the
        // listener is attached, so opening the screen saves nothing.
        group.check(config.getPinStyleType() == PinStyleType.ANDROID_STYLE
                ? R.id.keypad_style_android : R.id.keypad_style_ios);
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Edits the config loaded in onCreate and saves it whole, so the other fields of that copy
        // are written back as well.
        config.setPinStyleType(checkedId == R.id.keypad_style_android
                ? PinStyleType.ANDROID_STYLE : PinStyleType.IOS_STYLE);
        LockscreenSettings.saveLockConfig(this, config);
    }
}
