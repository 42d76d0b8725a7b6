/*
 * Vertical pair of TextViews, time over date, built in code. Neither shows text until the owner
 * calls updateTime or updateDate, which format the current moment and re-read the colour and size
 * settings each time.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldezo.ios.main.ui.settings.PreferenceKeys;
import com.beldezo.ios.main.util.FontType;
import com.beldezo.ios.main.util.FontUtils;
import com.hexati.lockscreentemplate.util.Preferences;
import com.ios.iphone.lockscreen.R;

/** Clock (24- or 12-hour) above the date, in the font colour and sizes that the settings store. */
public class TimeDateView extends LinearLayout {
    private final TextView time;
    private final TextView date;

    public TimeDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        time = new TextView(context);
        // Sizes set here are in sp and stay in force while the stored px size is 0.
        time.setTextSize(64);
        FontUtils.applyFont(context, time, FontType.ROBOTO_THIN);
        addView(time);
        date = new TextViewWithFont(context, null);
        date.setTextSize(18);
        addView(date);
    }

    public void updateTime() {
        // The pattern "HH:mm" gives 13:05 for five past one in the afternoon, and "h:mm" gives
        // 1:05.
        show(time, Preferences.is24HourFormat(getContext()) ? "HH:mm" : "h:mm", PreferenceKeys.TIME_FONT_SIZE);
    }

    public void updateDate() {
        show(date, "EEEE, MMMM d", PreferenceKeys.DATE_FONT_SIZE);
    }

    private void show(TextView tv, String pattern, String sizeKey) {
        tv.setText(DateFormat.format(pattern, System.currentTimeMillis()));
        // The stored colour setting is an index into the font_color_values array and defaults to
        // the first entry.
        tv.setTextColor(getResources().getIntArray(R.array.font_color_values)[Preferences.getInt(getContext(), PreferenceKeys.FONT_COLOR, 0)]);
        // In px; 0 until the first run stores sizes.
        float size = Preferences.getFloat(getContext(), sizeKey, 0f);
        if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
