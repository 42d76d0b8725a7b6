// Replaces uCrop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Centre-crops to the ratio, scales within the largest size, saves a JPEG; RESULT_CANCELED if unreadable. */
public class CropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Uri destination = extras.getParcelable("destination");
        getWindow().getDecorView().setBackgroundColor(extras.getInt("toolbarColor"));
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(extras.getInt("statusBarColor"));
        }
        // Crops the centre straight away, unlike uCrop, whose screen lets the user move and zoom
        // the crop area first.
        try (InputStream in = getContentResolver().openInputStream((Uri) extras.getParcelable("source"))) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) {
                throw new IOException();
            }
            int width = source.getWidth();
            int height = source.getHeight();
            float ratio = extras.getFloat("ratio");
            int cropWidth = Math.min(width, Math.round(height * ratio));
            int cropHeight = Math.min(height, Math.round(width / ratio));
            float scale = Math.min(1f, Math.min((float) extras.getInt("maxWidth") / cropWidth,
                    (float) extras.getInt("maxHeight") / cropHeight));
            Bitmap result = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, (width - cropWidth) / 2,
                    (height - cropHeight) / 2, cropWidth, cropHeight),
                    Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
            try (FileOutputStream out = new FileOutputStream(destination.getPath())) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(destination));
        } catch (IOException e) {
            // Any read or write failure ends as RESULT_CANCELED here, while uCrop returns
            // RESULT_ERROR with the exception.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
