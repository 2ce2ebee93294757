/*
 * Rx mapping step that ignores its string input and downloads partBean.shareInfo.bgImg as a bitmap
 * through Glide. It compresses the bitmap with BitmapUtils2.compressForUpload and wraps it in a
 * WebShareBean with shareType "1" and fileType 2. Any failure yields null instead of a bean.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

/**
 * 分享图片信息
 */
class ShareBitmapLoader implements Func1<String, WebShareBean> {

    private final TopicActivity activity;
    private final TopicPartBean partBean;

    ShareBitmapLoader(TopicActivity activity, TopicPartBean partBean) {
        this.activity = activity;
        this.partBean = partBean;
    }

    @Override
    public WebShareBean call(String fileUrl) {
        WebShareBean webShareBean = null;
        try {
            // submit().get() blocks until the image is loaded, so this call must run off the main
            // thread.
            Bitmap earthBit = Glide.with(activity.mActivity)
                    .asBitmap()
                    .load(partBean.shareInfo.bgImg)
                    .submit()
                    .get();
            webShareBean = new WebShareBean();
            webShareBean.bmpAry = BitmapUtils2.compressForUpload(earthBit);
            webShareBean.shareType = "1";
            webShareBean.fileType = 2;
        } catch (Exception e) {
            webShareBean = null;
        }
        return webShareBean;
    }
}
