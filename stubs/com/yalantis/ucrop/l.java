// Replaces uCrop.
package com.yalantis.ucrop;

/** Toolbar and status-bar colours; unused, as CropActivity finishes before it is drawn. */
public class l {
    public void a(int color) {}

    public void b(int color) {}
}
