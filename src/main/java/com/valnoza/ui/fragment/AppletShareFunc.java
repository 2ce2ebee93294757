/*
 * Turns the invite fragment's applet info into a share bean as an RxJava map step. call ignores
 * its argument, fetches the applet image through Glide, compresses it, and fills the bean's text
 * and link fields from appletInfo.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

class AppletShareFunc implements rx.functions.Func1 {

    final InviteFriendFragment fragment;

    AppletShareFunc(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    public WebShareBean createAppletShareBean(String path) {
        // Any exception, from the image fetch or from a null appletInfo, makes this return null
        // instead of a bean.
        try {
            // get() blocks the calling thread until the image is decoded, so this step belongs on
            // a background scheduler.
            Bitmap bitmap = Glide.with(fragment.mActivity).asBitmap()
                    .load(fragment.appletInfo.appletImage)
                    .submit()
                    .get();
            WebShareBean bean = new WebShareBean();
            bean.bmpAry = BitmapUtils2.compressForSmall(bitmap);
            // shareType "2" with fileType 2 marks the applet share, while MomentShareFunc uses
            // shareType "1" with the same fileType.
            bean.shareType = "2";
            bean.fileType = 2;
            bean.message = fragment.appletInfo.appletMessage;
            bean.appletPath = fragment.appletInfo.appletQrCodeUrl;
            bean.title = fragment.appletInfo.appletMessage;
            bean.url = fragment.appletInfo.appletWebUrl;
            bean.isAddPoint = true;
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object call(Object path) {
        return createAppletShareBean((String) path);
    }
}
