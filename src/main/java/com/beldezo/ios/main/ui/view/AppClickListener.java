/*
 * Handles a tap on one app row: it passes that row's app to the dialog's selection listener and
 * then closes the dialog.
 */
package com.beldezo.ios.main.ui.view;

import android.util.Log;
import android.view.View;

class AppClickListener implements View.OnClickListener {
    final AppViewHolder holder;
    final AppItem app;

    AppClickListener(AppViewHolder holder, AppItem app) {
        this.holder = holder;
        this.app = app;
    }
    @Override
    public void onClick(View v) {
        Log.e("keypad", "package info");
        Log.e("keypad", "package info"+app.getPackageName());
        // holder.dialog is the dialog that AppListAdapter gave to every holder it created.
        holder.dialog.listener.onApplicationSelected(app);
        holder.dialog.closeDialog();
    }
}
