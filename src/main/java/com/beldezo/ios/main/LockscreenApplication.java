/*
 * Runs once per process before any activity or service starts, so every later screen finds the
 * weather client and Firebase set up and the lock-screen manager already holding the layout class
 * to show.
 */
package com.beldezo.ios.main;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.hexati.lockscreentemplate.utils.LockscreenManager;
import com.hexati.owm.service.OpenWeatherMapClient;
import com.beldezo.ios.main.ui.view.RootLayout;

/**
 * The app's start: hands the weather client and the remote config their Context and tells the
 * lock-screen manager which layout to show.
 */
public class LockscreenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OpenWeatherMapClient.init(this);
        FirebaseApp.initializeApp(this);
        LockscreenManager.getInstance().setLayoutClass(RootLayout.class);
    }
}
