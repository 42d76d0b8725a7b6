/*
 * Takes the PIN in two passes through one input: the first accepted entry is kept in firstPin, and
 * the second must equal it. A match saves the PIN with SecurityType.PIN in the lock config and
 * finishes with RESULT_OK. A mismatch clears firstPin, so entry starts over.
 */
package com.beldezo.ios.main.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.SecurityType;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

/** Sets a 4-digit PIN, entered twice. */
public class PinActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText pinInput;
    /**
     * Null means the next entry is the first; non-null means the screen is waiting for the
     * confirmation.
     */
    private String firstPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        pinInput = (EditText) findViewById(R.id.pin_input);
        findViewById(R.id.pin_ok_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pin = pinInput.getText().toString();
        // This check sets only a minimum length: entries under four characters are ignored without
        // feedback.
        if (pin.length() < 4) {
            return;
        }
        // Cleared before branching, so every accepted entry, matched or not, leaves an empty
        // field.
        pinInput.setText("");
        if (firstPin == null) {
            firstPin = pin;
            pinInput.setHint(R.string.pin_confirm);
        } else if (!firstPin.equals(pin)) {
            firstPin = null;
            pinInput.setHint(R.string.pin_mismatch);
        } else {
            // Read-modify-write, so config fields this screen does not touch are saved back
            // exactly as loaded.
            LockConfig config = LockscreenSettings.getLockConfig(this);
            config.setPin(pin);
            config.setSecurityType(SecurityType.PIN);
            LockscreenSettings.saveLockConfig(this, config);
            setResult(RESULT_OK);
            finish();
        }
    }
}
