/*
 * Reads a file's EXIF orientation tag and maps it to a rotation in degrees; ImageSaveTask passes
 * the tag from readOrientation to getRotationDegrees.
 */
package com.lanraria.library;

import android.media.ExifInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;

public class ExifUtils {

    /**
     * Only orientations 6, 3 and 8 map to 90, 180 and 270; every other value gives 0.
     */
    public static int getRotationDegrees(int exifOrientation) {
        int rotation = 0;
        if (exifOrientation == 6) {
            rotation = 90;
        } else if (exifOrientation == 3) {
            rotation = 180;
        } else if (exifOrientation == 8) {
            rotation = 270;
        }
        return rotation;
    }

    public static int readOrientation(String path) {
        ExifInterface exif;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, orientation);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return orientation;
    }
}
