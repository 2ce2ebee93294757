/*
 * Rx step that decodes the activity's imageUri into a Bitmap with Glide. The String argument is
 * not read.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import rx.functions.Func1;

class CropPictureGlideLoader implements Func1<String, Bitmap> {
    final CropPictureUploadActivity activity;

    CropPictureGlideLoader(CropPictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap call(String url) {
        try {
            // submit().get() blocks until decoding ends, so this step must run on a background
            // scheduler. The memory cache is skipped and nothing is cached on disk. RGB_565 uses 2
            // bytes per pixel instead of ARGB_8888's 4.
            Bitmap bitmap = Glide.with(activity.mActivity)
                    .asBitmap()
                    .apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE).encodeQuality(50)
                            .format(DecodeFormat.PREFER_RGB_565))
                    .load(activity.imageUri)
                    .submit()
                    .get();

            activity.topBar.getWidth();
            activity.topBar.getHeight();
            return bitmap;
        } catch (Exception ex) {
            // Any failure is rethrown as an unchecked exception. In an Rx map step this sends the
            // error to the subscriber's onError.
            throw new RuntimeException("");
        }
    }
}
