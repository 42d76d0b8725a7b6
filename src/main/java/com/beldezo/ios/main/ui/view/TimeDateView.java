package com.beldezo.ios.main.ui.view;

import android.content.Context;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock above the date, in the font colour and sizes stored by the settings; the clock is 24- or
 * 12-hour as set there.
 */
public class TimeDateView extends LinearLayout {
    private final TextView time;
    private final TextView date;

    public TimeDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        time = addText(FontType.ROBOTO_THIN, 64);
        date = addText(FontType.ROBOTO_LIGHT, 18);
    }

    private TextView addText(FontType font, float sizeSp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sizeSp);
        FontUtils.applyFont(getContext(), tv, font);
        addView(tv);
        return tv;
    }

    public void updateTime() {
        show(time, Preferences.is24HourFormat(getContext()) ? "HH:mm" : "h:mm", PreferenceKeys.TIME_FONT_SIZE);
    }

    public void updateDate() {
        show(date, "EEEE, MMMM d", PreferenceKeys.DATE_FONT_SIZE);
    }

    private void show(TextView tv, String pattern, String sizeKey) {
        Context context = getContext();
        tv.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date()));
        int color = Preferences.getInt(context, PreferenceKeys.FONT_COLOR, 0);
        tv.setTextColor(getResources().getIntArray(R.array.font_color_values)[color]);
        // Sizes are stored in px; before the first run stores them the defaults stay.
        float size = Preferences.getFloat(context, sizeKey, 0f);
        if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
