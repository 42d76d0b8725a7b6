// Replaces uCrop (obfuscated names kept) with a plain centre crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Builds the request for CropActivity; a(Intent) gives the cropped image's Uri from its result. */
public class k {
    private final Bundle extras = new Bundle();

    public static k a(Uri source, Uri destination) {
        k request = new k();
        request.extras.putParcelable("source", source);
        request.extras.putParcelable("destination", destination);
        return request;
    }

    /** Aspect ratio x:y. */
    public k a(float x, float y) {
        extras.putFloat("aspectX", x);
        extras.putFloat("aspectY", y);
        return this;
    }

    /** Largest size in pixels. */
    public k a(int width, int height) {
        extras.putInt("maxWidth", width);
        extras.putInt("maxHeight", height);
        return this;
    }

    public k a(l options) {
        extras.putAll(options.extras);
        return this;
    }

    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CropActivity.class).putExtras(extras), requestCode);
    }

    public static Uri a(Intent result) {
        return result.getData();
    }
}
