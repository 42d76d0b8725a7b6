// Replaces uCrop (obfuscated names kept) with a plain centre crop.
package com.yalantis.ucrop;

import android.os.Bundle;

/** Crop options: a(int) the toolbar colour, b(int) the status-bar colour. */
public class l {
    final Bundle extras = new Bundle();

    public void a(int color) { extras.putInt("toolbar", color); }

    public void b(int color) { extras.putInt("statusBar", color); }
}
