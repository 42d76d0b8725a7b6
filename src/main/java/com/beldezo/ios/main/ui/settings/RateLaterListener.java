package com.beldezo.ios.main.ui.settings;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.beldezo.ios.analytics.AnalyticsTracker;

/**
 * "Later" of the rate dialog: closes it; the dialog comes back after the next result.
 */
class RateLaterListener implements View.OnClickListener {

    final Context context;
    final AlertDialog dialog;

    RateLaterListener(Context context, AlertDialog alertDialog) {
        this.context = context;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.logEvent(context.getApplicationContext(), "RATE LATER");
        dialog.dismiss();
    }
}
