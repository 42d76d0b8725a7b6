// Stand-in for Facebook Audience Network.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.beldezo.ios.helpers.ads.AdStub;

/** The interstitial: a() loads it, b() shows a dialog saying "Ad". */
public class m extends View implements a_2 {
    private final String placementId;
    private t listener;

    public m(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void a(t listener) { this.listener = listener; }

    public void a() {
        new Result().load(getContext(), placementId);
    }

    public void b() {
        new AlertDialog.Builder(getContext()).setMessage("Ad").show();
    }

    private class Result extends AdStub {
        @Override
        protected void onResult(String error) {
            if (error == null) {
                listener.a(m.this);
            } else {
                listener.a(m.this, new h());
            }
        }
    }
}
