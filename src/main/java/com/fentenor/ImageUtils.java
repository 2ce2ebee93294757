/*
 * A single instance, built by ImageUtilsHolder's static initializer on the first getInstance call.
 * Its constructor binds a Handler to the main looper and looks up the external storage path from
 * the shared tracker context.
 */
package com.fentenor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fentenor.adhocsdk.AdhocTracker;

import java.io.File;

public class ImageUtils {
    private Handler mainHandler;

    ImageUtils() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        String strSdcardPath = StorageLocator.getInstance(AdhocTracker.sAdhocContext).getSdcardPath();
        AdhocLog.debug("ImageUtils", "LoadImage -------- "+"sdpath = "+strSdcardPath);
        File sdImagePath = new File(strSdcardPath, "Adhoc_image");
    }

    public static ImageUtils getInstance() {
        return ImageUtilsHolder.instance;
    }

    public void checkActivity(final Activity activity) {
        if (activity != null) {
            int actHash = activity.hashCode();
        }
    }
}
