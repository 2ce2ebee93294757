package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.c_2;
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

        // Any failure here returns null instead of throwing, so downstream code must handle a null
        // share bean.
        try {
            Bitmap bitmap = (Bitmap) c_2.a((Activity) activity.mActivity)
                    .asBitmap()
                    .load(activity.webBean.shareImgUrl)
                    .submit()
                    .get();
            WebShareBean shareBean = new WebShareBean();
            // The loaded bitmap is compressed into bmpAry for sharing.
            shareBean.bmpAry = BitmapUtils2.compressForSmall(bitmap);
            shareBean.shareType = "2";
            shareBean.fileType = 2;
            // message and title both use desc. appletPath takes url, while url takes appletWebUrl.
            shareBean.message = activity.webBean.desc;
            shareBean.appletPath = activity.webBean.url;
            shareBean.title = activity.webBean.desc;
            shareBean.url = activity.webBean.appletWebUrl;
            return shareBean;


        } catch (Exception e) {
            return null;
        }
    }
}
