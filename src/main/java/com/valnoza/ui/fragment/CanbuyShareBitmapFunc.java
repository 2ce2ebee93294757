/*
 * An Rx Func1 that turns its input into a WebShareBean holding a compressed share image. The image
 * comes from bean.shareInfo.bgImg, loaded as a Bitmap through Glide. The incoming String is cast
 * but otherwise unused.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class CanbuyShareBitmapFunc implements Func1 {
    final CanbuyPostingFragment fragment;
    final TopicPartBean bean;
    CanbuyShareBitmapFunc(CanbuyPostingFragment fragment, TopicPartBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public WebShareBean buildShareBean(String s){
        WebShareBean shareInfoBean = null;
        try {
            // get() blocks until Glide finishes, so call() has to run on a background scheduler
            // rather than the main thread.
            Bitmap bitmap = com.bumptech.glide.Glide.with(fragment.mActivity).asBitmap()
                    .load(bean.shareInfo.bgImg)
                    .submit().get();
            shareInfoBean = new WebShareBean();
            shareInfoBean.bmpAry = BitmapUtils2.compressForUpload(bitmap);
            shareInfoBean.shareType = "1";
            shareInfoBean.fileType = 2;
        } catch (Exception e) {
            // Any exception while loading or compressing gives null, so the next stage must accept
            // a null bean.
            shareInfoBean = null;
        }
        return shareInfoBean;
    }

    @Override
    public Object call(Object o) {
        return buildShareBean((String) o);
    }
}
