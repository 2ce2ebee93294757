/*
 * Adapts a Glide bitmap request of a fixed width and height to a QiYu ImageLoaderListener. A
 * loaded bitmap is passed to onLoadComplete, and a failure is reported through onLoadFailed with
 * null. Both callbacks do nothing when no listener was given.
 */
package com.valnoza.other.qiyu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;

class ImageLoadTarget extends SimpleTarget<Bitmap> {

    final QiYuImageLoader loader;
    final ImageLoaderListener listener;

    ImageLoadTarget(final QiYuImageLoader loader, int width, int height,
                    ImageLoaderListener imageLoaderListener) {
        super(width, height);
        this.loader = loader;
        this.listener = imageLoaderListener;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (listener != null) {
            listener.onLoadComplete(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (listener != null) {
            listener.onLoadFailed(null);
        }
    }
}
