// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.budle;

import java.util.ArrayList;

/** The packages whose current notifications the lock screen asks for. */
public class NotificationRequestBundle {
    private final ArrayList<String> packages;

    public NotificationRequestBundle(ArrayList<String> packages) { this.packages = packages; }
    public ArrayList<String> getPackages() { return packages; }
}
