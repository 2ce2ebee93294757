/*
 * Rx mapping step that turns a background image URL into a share payload. It fetches the image as
 * a bitmap, draws the share poster onto it, compresses the result and fills a WebShareBean with
 * the share text from activity.detail.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.valnoza.core.YiApplication;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class ShareBitmapFunc2 implements Func1<String, WebShareBean> {
    final NewPersonalLookShowActivity activity;

    ShareBitmapFunc2(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebShareBean call(String bgImage) {
        try {
            ShareImageBuilder builder = new ShareImageBuilder();
            // submit().get() blocks until Glide finishes loading, so this must run off the main
            // thread, and activity.detail must already be loaded.
            Bitmap bitmap = builder.createInvitePoster(Glide.with(YiApplication.getInstance()).asBitmap().load(bgImage).submit().get(), activity.detail.userShareDataBean.newShareImage);
            WebShareBean webShareBean = new WebShareBean();
            webShareBean.bmpAry = BitmapUtils2.compressForUpload(bitmap);
            webShareBean.shareType = "1";
            webShareBean.fileType = 2;
            webShareBean.message = activity.detail.userShareDataBean.newShareImage.momentShareText;
            webShareBean.isAddPoint = true;
            return webShareBean;
        } catch (Exception t) {
            // Any failure in loading, drawing or compressing is rethrown unchecked so the Rx chain
            // receives it as an error.
            throw new RuntimeException(t);
        }
    }
}
