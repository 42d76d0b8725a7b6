/*
 * Builds its keypad once in the constructor from the stored lock config. On each key tap it
 * appends that key's digit to the entry field and, once enough digits are typed, compares the
 * entry with the stored PIN. A match clears the entry and calls RootLayout.unlock; a mismatch
 * clears it and shows the wrong-PIN hint. The config is re-read on every tap, but the key shape is
 * fixed when the page is built.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hexati.lockscreentemplate.domain.model.LockConfig;
import com.hexati.lockscreentemplate.domain.model.PinStyleType;
import com.hexati.lockscreentemplate.domain.model.SecurityType;
import com.hexati.lockscreentemplate.util.Preferences;
import com.hexati.lockscreentemplate.utils.DisplayUtils;
import com.ios.iphone.lockscreen.R;

/** Password page: a keypad of round (iOS) or square keys; the right PIN unlocks, a wrong one is cleared. */
public class UnlockPage extends LinearLayout implements View.OnClickListener {
    private final RootLayout rootLayout;
    private final TextView entry;

    public UnlockPage(Context context, RootLayout rootLayout) {
        super(context);
        this.rootLayout = rootLayout;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_unlock, this);
        entry = (TextView) findViewById(R.id.unlock_entry);
        GridLayout keypad = (GridLayout) findViewById(R.id.unlock_keypad);
        LockConfig config = Preferences.getLockConfig(context);
        // When no config is stored, the iOS style applies, which gives round keys.
        boolean ios = config == null || config.getPinStyleType() != PinStyleType.ANDROID_STYLE;
        int size = (int) DisplayUtils.dpToPx(72, context);
        // Eleven characters fill the grid in order; the blank key is invisible and so never
        // receives taps.
        for (char c : "123456789 0".toCharArray()) {
            TextView key = new TextViewWithFont(context, null);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.WHITE);
            key.setTextSize(28);
            key.setWidth(size);
            key.setHeight(size);
            key.setText(String.valueOf(c));
            // The tag carries the digit that onClick appends.
            key.setTag(String.valueOf(c));
            key.setOnClickListener(this);
            // The blank keeps 0 under 8.
            key.setVisibility(c == ' ' ? INVISIBLE : VISIBLE);
            GradientDrawable background = new GradientDrawable();
            background.setShape(ios ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            background.setColor(0x40FFFFFF);
            key.setBackground(background);
            keypad.addView(key);
        }
    }

    public boolean isPasswordEnabled() {
        LockConfig config = Preferences.getLockConfig(getContext());
        return config != null && config.getSecurityType() == SecurityType.PIN;
    }

    @Override
    public void onClick(View v) {
        entry.append((String) v.getTag());
        String typed = entry.getText().toString();
        String pin = isPasswordEnabled() ? Preferences.getLockConfig(getContext()).getPin() : "";
        // Checked at the PIN's length.
        if (typed.length() >= pin.length()) {
            entry.setText("");
            entry.setHint(typed.equals(pin) ? R.string.lock_enter_passcode : R.string.lock_wrong_pin);
            if (typed.equals(pin)) rootLayout.unlock();
        }
    }
}
