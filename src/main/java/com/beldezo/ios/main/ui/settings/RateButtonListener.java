/*
 * Records that the user chose to rate, then opens the store details page through an ACTION_VIEW
 * intent. The page is built from this app's own package name, so it always matches the installed
 * package.
 */
package com.beldezo.ios.main.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hexati.lockscreentemplate.utils.LockscreenSettings;

/** Rate button: sets APP_RATED and opens the store page. */
class RateButtonListener implements View.OnClickListener {

    final Activity activity;

    RateButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before startActivity, so it is already stored even if starting the
        // intent throws.
        LockscreenSettings.putBoolean(activity, PreferenceKeys.APP_RATED, true);
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
