// Stand-in for the ad networks (AdMob, Facebook): load rule and placeholder ad.
package com.beldezo.ios.helpers.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Ad rule: a load succeeds with a non-empty id and a connected network, posted on the main looper. */
public final class AdStub {
    public static final String NO_NETWORK = "No network";

    /** Gets null on a load, else the error. */
    public interface Callback {
        void onResult(String error);
    }

    public static void load(Context context, String id, final Callback callback) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final String error = id == null || id.isEmpty() ? "No ad id"
                : info == null || !info.isConnected() ? NO_NETWORK : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(error);
            }
        });
    }

    /** A solid box with the word "Ad". */
    public static TextView placeholder(Context context, View.OnClickListener onTap) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF90A4AE);
        view.setOnClickListener(onTap);
        return view;
    }
}
