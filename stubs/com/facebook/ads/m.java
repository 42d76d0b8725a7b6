// Stand-in for Facebook Audience Network (obfuscated names kept).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.beldezo.ios.helpers.ads.AdStub;

/** The banner: a() loads it (showing the placeholder ad), b() releases it. */
public class m extends FrameLayout implements a_2 {
    private final String placementId;
    private t listener;

    public m(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void a(t listener) { this.listener = listener; }

    public void a() {
        AdStub.load(getContext(), placementId, new Result());
    }

    public void b() {
        removeAllViews();
        listener = null;
    }

    private class Result implements AdStub.Callback {
        @Override
        public void onResult(String error) {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.a(m.this, new h(error));
            } else {
                addView(AdStub.placeholder(getContext(), null));
                listener.a(m.this);
            }
        }
    }
}
