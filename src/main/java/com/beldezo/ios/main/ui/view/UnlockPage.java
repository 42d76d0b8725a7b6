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

/**
 * Password page, the pager's first page: a keypad in the stored pin style (round iOS keys or
 * square Android keys). The right PIN unlocks; a wrong one clears the entry and says so.
 */
public class UnlockPage extends LinearLayout implements View.OnClickListener {
    private static final String KEYS = "123456789 0<";
    private final RootLayout rootLayout;
    private final TextView message;
    private final TextView entry;
    private final StringBuilder entered = new StringBuilder();

    public UnlockPage(Context context, RootLayout rootLayout) {
        super(context);
        this.rootLayout = rootLayout;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_unlock, this);
        message = (TextView) findViewById(R.id.unlock_message);
        entry = (TextView) findViewById(R.id.unlock_entry);
        GridLayout keypad = (GridLayout) findViewById(R.id.unlock_keypad);
        LockConfig config = Preferences.getLockConfig(context);
        boolean ios = config == null || config.getPinStyleType() != PinStyleType.ANDROID_STYLE;
        int size = (int) DisplayUtils.dpToPx(72, context), margin = (int) DisplayUtils.dpToPx(8, context);
        for (char c : KEYS.toCharArray()) {
            TextView key = new TextViewWithFont(context);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.WHITE);
            key.setTextSize(c == '<' ? 16 : 28);
            if (c != ' ') {
                key.setText(c == '<' ? context.getString(R.string.lock_delete) : String.valueOf(c));
                key.setTag(String.valueOf(c));
                key.setOnClickListener(this);
            }
            if (c != ' ' && c != '<') {
                GradientDrawable background = new GradientDrawable();
                background.setShape(ios ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                background.setColor(ios ? 0x40FFFFFF : 0x80000000);
                key.setBackground(background);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            keypad.addView(key, params);
        }
        showEntry();
    }

    public boolean isPasswordEnabled() {
        LockConfig config = Preferences.getLockConfig(getContext());
        return config != null && config.getSecurityType() == SecurityType.PIN;
    }

    private String storedPin() {
        LockConfig config = Preferences.getLockConfig(getContext());
        return config == null || config.getPin() == null ? "" : config.getPin();
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        if (key.equals("<")) {
            if (entered.length() > 0) entered.setLength(entered.length() - 1);
        } else {
            entered.append(key);
        }
        String pin = storedPin();
        // Checked once as many digits as the stored PIN has are in.
        if (!pin.isEmpty() && entered.length() >= pin.length()) {
            boolean right = entered.toString().equals(pin);
            entered.setLength(0);
            message.setText(right ? R.string.lock_enter_passcode : R.string.lock_wrong_pin);
            if (right) rootLayout.unlock();
        }
        showEntry();
    }

    /**
     * One circle per PIN digit, filled for each digit entered.
     */
    private void showEntry() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < storedPin().length(); i++) {
            dots.append(i < entered.length() ? "\u25CF " : "\u25CB ");
        }
        entry.setText(dots.toString().trim());
    }
}
