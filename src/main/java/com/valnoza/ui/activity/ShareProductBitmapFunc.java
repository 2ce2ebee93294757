/*
 * Builds a product's share data. It loads shareImgUrl as a bitmap, compresses it, and fills a
 * WebShareBean with the description, applet path and web url from the activity's shareInfo. Any
 * exception gives null instead of an error.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class ShareProductBitmapFunc implements Func1<String, WebShareBean> {

    final ShareProductActivity activity;

    ShareProductBitmapFunc(ShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebShareBean call(String s) {

        try {
            // The input string is not read. submit().get() blocks until the image has loaded, and
            // Glide rejects this call on the main thread, so call must run on a background thread.
            Bitmap bitmap = Glide.with(activity.mActivity)
                    .asBitmap()
                    .load(activity.shareInfo.shareImgUrl)
                    .submit()
                    .get();
            WebShareBean shareBean = new WebShareBean();
            shareBean.bmpAry = BitmapUtils2.compressForSmall(bitmap);
            shareBean.shareType = "2";
            shareBean.fileType = 2;
            shareBean.message = activity.shareInfo.desc;
            shareBean.appletPath = activity.shareInfo.url;
            shareBean.title = activity.shareInfo.desc;
            shareBean.url = activity.shareInfo.appletWebUrl;
            return shareBean;


        } catch (Exception e) {
            return null;
        }
    }
}
