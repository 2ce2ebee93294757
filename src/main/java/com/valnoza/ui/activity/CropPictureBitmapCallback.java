/*
 * Puts the bitmap produced by the loading step into the crop view, or shows the error message as a
 * toast.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CropPictureBitmapCallback extends ResultSubscriber {
    final CropPictureUploadActivity activity;

    CropPictureBitmapCallback(CropPictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        Bitmap bitmap = (Bitmap) t;
        // Called from the result subscriber, after the Glide load has produced the bitmap.
        activity.cropView.setImageBitmap(bitmap);
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showAppToast(ex.getMsg());
    }
}
