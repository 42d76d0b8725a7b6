package com.beldezo.ios.main.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.SecurityType;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

/**
 * Sets a 4-digit PIN, entered twice. When both match it is stored in the LockConfig with security
 * type PIN and the screen returns RESULT_OK.
 */
public class PinActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView prompt;
    private EditText pinInput;
    private String firstPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        prompt = (TextView) findViewById(R.id.pin_prompt);
        pinInput = (EditText) findViewById(R.id.pin_input);
        findViewById(R.id.pin_ok_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pin = pinInput.getText().toString();
        pinInput.setText("");
        if (pin.length() != 4) {
            pinInput.setError(getString(R.string.pin_length_error));
        } else if (firstPin == null) {
            firstPin = pin;
            prompt.setText(R.string.pin_confirm);
        } else if (!firstPin.equals(pin)) {
            firstPin = null;
            prompt.setText(R.string.pin_mismatch);
        } else {
            LockConfig config = LockscreenSettings.getLockConfig(getApplicationContext());
            if (config == null) {
                config = LockConfig.createEmpty();
            }
            config.setPin(pin);
            config.setSecurityType(SecurityType.PIN);
            LockscreenSettings.saveLockConfig(getApplicationContext(), config);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
