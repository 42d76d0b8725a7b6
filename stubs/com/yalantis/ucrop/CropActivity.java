// Replaces uCrop (obfuscated names kept) with a plain centre crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Centre-crops to the aspect ratio, scales within the largest size, writes JPEG; RESULT_CANCELED on failure. */
public class CropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        View toolbar = new View(this);
        toolbar.setBackgroundColor(extras.getInt("toolbar"));
        setContentView(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(extras.getInt("statusBar"));
        }
        Uri destination = extras.getParcelable("destination");
        try {
            crop(extras, destination);
            setResult(RESULT_OK, new Intent().setData(destination));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Bundle extras, Uri destination) throws IOException {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream((Uri) extras.getParcelable("source"))) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Unreadable image");
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = extras.getFloat("aspectX") / extras.getFloat("aspectY");
        int cropWidth = width;
        int cropHeight = height;
        if (width > height * ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        float scale = Math.min(1f, Math.min((float) extras.getInt("maxWidth") / cropWidth,
                (float) extras.getInt("maxHeight") / cropHeight));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
