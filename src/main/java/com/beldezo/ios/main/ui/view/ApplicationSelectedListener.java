/*
 * Callback that receives the AppItem the user tapped in the app picker.
 */
package com.beldezo.ios.main.ui.view;

/** Told which app was picked in the ApplicationDialog. */
public interface ApplicationSelectedListener {
    void onApplicationSelected(AppItem app);
}
