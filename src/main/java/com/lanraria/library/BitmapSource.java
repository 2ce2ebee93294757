package com.lanraria.library;

import android.graphics.Bitmap;

/**
 * Loads the picture that CropImageView shows: the whole picture at preview size, or at a given
 * size. Called off the main thread.
 */
public interface BitmapSource {
    Bitmap getBitmap();

    Bitmap getRegionBitmap(int width, int height);
}
