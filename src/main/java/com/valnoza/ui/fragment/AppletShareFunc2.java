/*
 * Builds the applet share payload from the shareAppletData held by NewInviteFriendFragment, as an
 * RxJava Func1 whose String input is ignored. It loads appletImage synchronously through Glide,
 * compresses it for a small share, and fills a WebShareBean marked as share type "2" with the
 * applet message, path and web URL. Any exception while loading or copying makes it return null,
 * so the next step must handle a null bean.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class AppletShareFunc2 implements Func1<String, WebShareBean> {

    final NewInviteFriendFragment fragment;

    AppletShareFunc2(NewInviteFriendFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public WebShareBean call(String s) {
        WebShareBean webShareBean = null;
        try {
            // submit().get() blocks the calling thread until the bitmap is delivered; if
            // AppletInfoCallback has not yet set shareAppletData, the field access throws here and
            // the catch turns that into a null result.
            Bitmap bmp = (Bitmap) Glide.with((Activity) fragment.mActivity).asBitmap().load(fragment.shareAppletData.appletImage).submit().get();
            webShareBean = new WebShareBean();
            webShareBean.bmpAry = BitmapUtils2.compressForSmall(bmp);
            webShareBean.shareType = "2";
            webShareBean.fileType = 2;
            webShareBean.message = fragment.shareAppletData.appletMessage;
            webShareBean.appletPath = fragment.shareAppletData.appletQrCodeUrlCopy;
            webShareBean.title = fragment.shareAppletData.appletMessage;
            webShareBean.url = fragment.shareAppletData.appletWebUrl;
            webShareBean.isAddPoint = true;
        } catch (Exception e) {
            webShareBean = null;
        }
        return webShareBean;

    }
}
