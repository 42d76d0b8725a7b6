/*
 * Attached to the Later control of a rate AlertDialog; a click only dismisses that dialog, and
 * unlike Rate it stores nothing.
 */
package com.beldezo.ios.main.ui.settings;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

/** "Later" of the rate dialog: closes it. */
class RateLaterListener implements View.OnClickListener {

    final AlertDialog dialog;

    RateLaterListener(Context context, AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
