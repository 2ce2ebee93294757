/*
 * Loads a bitmap for a content Uri through a Picasso request. When Picasso fails with an
 * IOException, it decodes the Uri through the ContentResolver with a power-of-two sample size
 * instead. getBitmap fits the constructor's width and height; getRegionBitmap resizes to the size
 * passed in.
 */
package com.lanraria.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.InputStream;

public class PicassoBitmapLoader implements BitmapSource {

    private final RequestCreator requestCreator;
    private final int width, height;
    private Context context;
    private Uri uri;

    public PicassoBitmapLoader(RequestCreator requestCreator, int width, int height,Context context,Uri uri) {
        this.requestCreator = requestCreator;
        this.width = width;
        this.height = height;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap getBitmap() {

        Bitmap bitmap = null;
        try {
            // Picasso's synchronous get() blocks and may not be called on the main thread.
            // onlyScaleDown with centerInside keeps the aspect ratio and never enlarges, and the
            // memory cache is neither read nor written.
            bitmap = requestCreator.resize(width, height).onlyScaleDown().centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            try {
                bitmap = decodeSampled(width, height);
            } catch (IOException e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
        return bitmap;
    }

    @Override
    public Bitmap getRegionBitmap(int w, int h) {
        Bitmap bitmap = null;
        try {
            // Unlike getBitmap, this keeps the default cache policy and adds neither centerInside
            // nor onlyScaleDown.
            bitmap = requestCreator.resize(w, h).get();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            try {
                bitmap = decodeSampled(w, h);
            } catch (IOException e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
        return bitmap;
    }

    private Bitmap decodeSampled(int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This stream is read only for bounds, so a fresh stream is opened for the real decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Doubles the sample size while halving again still meets both targets. 4000x3000 with a
        // 1000x1000 target stops at 2, since 4 would give 750 rows, and decodes near 2000x1500.
        // With both targets at 0 or below, the image decodes at full size.
        while ((reqWidth > 0 || reqHeight > 0)
                && options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
