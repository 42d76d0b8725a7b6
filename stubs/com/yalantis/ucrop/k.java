// Replaces uCrop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Starts CropActivity; a(Intent) gives the cropped image's Uri. */
public class k {
    private final Intent intent = new Intent();

    public static k a(Uri source, Uri destination) {
        k request = new k();
        request.intent.putExtra("source", source).putExtra("destination", destination);
        return request;
    }

    /** Aspect ratio x:y. */
    public k a(float x, float y) {
        intent.putExtra("ratio", x / y);
        return this;
    }

    /** Largest size in pixels. */
    public k a(int width, int height) {
        intent.putExtra("maxWidth", width).putExtra("maxHeight", height);
        return this;
    }

    public k a(l options) {
        intent.putExtra("toolbarColor", options.toolbarColor).putExtra("statusBarColor", options.statusBarColor);
        return this;
    }

    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, CropActivity.class), requestCode);
    }

    /**
     * uCrop reads the cropped Uri from an output extra of the result intent, but this stub returns
     * the intent's data Uri.
     */
    public static Uri a(Intent result) {
        return result.getData();
    }
}
