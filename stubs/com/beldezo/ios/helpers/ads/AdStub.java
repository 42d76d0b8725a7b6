// Stand-in for the ad networks.
package com.beldezo.ios.helpers.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Ad rule: a load succeeds with a non-empty id and a connected network, reported on the main looper. */
public abstract class AdStub implements Runnable, View.OnClickListener {
    private String error;

    /** Gets null on a load, else the error. */
    protected abstract void onResult(String error);

    public void load(Context context, String id) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        error = id.isEmpty() ? "No ad id" : info == null || !info.isConnected() ? "No network" : null;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        onResult(error);
    }

    @Override
    public void onClick(View v) {}

    /** A solid box with the word "Ad". */
    public TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF90A4AE);
        view.setOnClickListener(this);
        return view;
    }
}
