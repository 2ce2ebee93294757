// Stand-in for Qiyu (NetEase) customer-service SDK interface com.qiyukf.unicorn.api.UnicornImageLoader (not served on Maven Central): the app's image loader for the chat.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
