// Stand-in for the Google+ +1 button.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/** A "+1" button; once initialized, a tap hands the listener an intent viewing the url. */
public class PlusOneButton extends Button {
    private String url;
    private OnPlusOneClickListener listener;

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void initialize(String url, OnPlusOneClickListener listener) {
        this.url = url;
        this.listener = listener;
        setOnClickListener(new Tap());
    }

    private class Tap implements OnClickListener {
        @Override
        public void onClick(View v) {
            listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
