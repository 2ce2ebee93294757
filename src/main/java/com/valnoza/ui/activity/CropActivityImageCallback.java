/*
 * Callback for the crop view. When a crop finishes, it sets the toolbar's right button so that a
 * tap starts processing of the cropped image.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.lanraria.library.CropCallback;
import com.valnoza.R;

class CropActivityImageCallback implements CropCallback {
    final CropActivity activity;

    CropActivityImageCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropStarted() {
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // The bitmap passed in is not used here. The click handler calls handleCroppedBitmap with
        // true and null.
        activity.setRightButton(R.drawable.ic_native_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.handleToolbarCompleteBtnstatus((Button) v, false);
                // handleCroppedBitmap runs on a new plain Thread, off the UI thread that handled
                // the click. Nothing keeps a handle to that thread, so it is never waited on or
                // cancelled.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        activity.handleCroppedBitmap(true, null);
                    }
                }).start();
            }
        });
    }
}
