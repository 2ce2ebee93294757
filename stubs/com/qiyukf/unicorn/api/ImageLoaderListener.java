// Stand-in for Qiyu (NetEase) customer-service SDK interface com.qiyukf.unicorn.api.ImageLoaderListener (not served on Maven Central).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable cause);
}
