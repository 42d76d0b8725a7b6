// Replaces uCrop.
package com.yalantis.ucrop;

/** Toolbar and status-bar colours of the crop screen. */
public class l {
    int toolbarColor;
    int statusBarColor;

    public void a(int color) { toolbarColor = color; }

    public void b(int color) { statusBarColor = color; }
}
