/*
 * Rx mapping step that blocks until Glide has downloaded the notice image, but requests the
 * resized URL from OssImageUrlBuilder for the given width and height. The cached entry therefore
 * matches that sized URL. The input is ignored, failures are swallowed, and null is emitted.
 */
package com.valnoza.utils;

import com.bumptech.glide.Glide;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.NoticeBean;

import rx.functions.Func1;

final class ResizedImageLoader implements Func1<String, String> {

    final BaseActivity activity;

    final NoticeBean notice;

    final int width;

    final int height;

    ResizedImageLoader(BaseActivity activity, NoticeBean notice, int width, int height) {
        this.activity = activity;
        this.notice = notice;
        this.width = width;
        this.height = height;
    }

    @Override
    public String call(String s) {
        return loadImage(s);
    }

    public String loadImage(String s) {
        try {
            Glide.with(activity).downloadOnly().load(OssImageUrlBuilder.buildOssImageUrl(notice.img, width, height)).submit().get();
        } catch (Exception ex) {
        }
        return null;
    }
}
