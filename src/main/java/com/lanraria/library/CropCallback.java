/*
 * Receives a start notice for a crop and, separately, the cropped bitmap.
 */
package com.lanraria.library;

import android.graphics.Bitmap;

public interface CropCallback {

    void onCropped(Bitmap bitmap);

    void onCropStarted();
}
