package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldezo.ios.main.ui.view.AppItem;
import com.beldezo.ios.main.ui.view.ApplicationDialog;
import com.beldezo.ios.main.ui.view.ApplicationSelectedListener;
import com.hexati.lockscreentemplate.util.Preferences;

/**
 * One app-shortcut slot of the panel. A tap launches the stored app; an empty slot or a long press
 * opens the application picker, whose pick is stored under the slot's key.
 */
class ShortcutSlotListener implements View.OnClickListener, View.OnLongClickListener, ApplicationSelectedListener {
    private final SlidingLayout panel;
    private final ImageView slot;
    private final String key;

    ShortcutSlotListener(SlidingLayout panel, ImageView slot, String key) {
        this.panel = panel;
        this.slot = slot;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        String pkg = Preferences.getString(v.getContext(), key, "");
        Intent intent = pkg.isEmpty() ? null : v.getContext().getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            onLongClick(v);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            panel.launchIntent(intent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Shown over the centre page, the panel's parent, since the lock screen is no activity.
        new ApplicationDialog((ViewGroup) panel.getParent(), this).show();
        return true;
    }

    @Override
    public void onApplicationSelected(AppItem app) {
        Preferences.putString(slot.getContext(), key, app.getPackageName());
        bind();
    }

    /**
     * Shows the stored app's icon, or nothing for an empty slot.
     */
    void bind() {
        Context context = slot.getContext();
        try {
            slot.setImageDrawable(context.getPackageManager().getApplicationIcon(Preferences.getString(context, key, "")));
        } catch (PackageManager.NameNotFoundException e) {
            slot.setImageDrawable(null);
        }
    }
}
