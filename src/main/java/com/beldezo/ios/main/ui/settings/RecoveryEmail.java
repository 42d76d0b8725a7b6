/*
 * Reads an address from one input on save, trims it and checks it against the platform e-mail
 * pattern. An invalid address shows an error on the field and keeps the screen open. A valid one
 * is written into the stored lock config and the screen closes.
 */
package com.beldezo.ios.main.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.ios.iphone.lockscreen.R;

/** Stores a well-formed PIN recovery e-mail address. */
public class RecoveryEmail extends AppCompatActivity implements View.OnClickListener {

    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_email);
        emailInput = (EditText) findViewById(R.id.recovery_email_input);
        findViewById(R.id.recovery_email_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming first means surrounding spaces neither fail the check nor get stored.
        String email = emailInput.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // The error text reuses the hint string, and the field keeps its contents so the user
            // can correct them.
            emailInput.setError(getString(R.string.recovery_email_hint));
            return;
        }
        // Read-modify-write of the whole config, so the PIN and security type are saved back as
        // loaded.
        LockConfig config = LockscreenSettings.getLockConfig(this);
        config.setRecoveryEmail(email);
        LockscreenSettings.saveLockConfig(this, config);
        finish();
    }
}
