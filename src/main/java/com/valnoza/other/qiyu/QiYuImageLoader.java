/*
 * Implements the Unicorn SDK image loader interface with Glide. loadImage fetches bitmaps
 * asynchronously and reports success or failure to the given listener, while loadImageSync always
 * returns null.
 */
package com.valnoza.other.qiyu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QiYuImageLoader implements UnicornImageLoader {
    private Context context;

    public QiYuImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold an activity and Glide
        // requests follow the application lifecycle.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        int mWidth = width;
        int mHeight = height;
        // Unknown size: load at the original size
        if (width <= 0 || height <= 0) {
            // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL.
            mWidth = Integer.MIN_VALUE;
            mHeight = Integer.MIN_VALUE;
        }
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(mWidth, mHeight) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // This callback gives no failure cause, so the listener receives null.
                if (listener != null)
                    listener.onLoadFailed(null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> p1) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }
        });
    }
}
