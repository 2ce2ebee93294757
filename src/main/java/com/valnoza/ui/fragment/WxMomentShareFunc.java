/*
 * Builds the link share payload for NewInviteFriendFragment's invite as an RxJava Func1 whose
 * String input is ignored. It loads shareWxMomentPic synchronously through Glide, turns it into
 * thumbnail bytes and fills a WebShareBean of share type "0" with the invite title, subtitle and
 * link. Any exception yields null.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class WxMomentShareFunc implements Func1<String, WebShareBean> {

    final NewInviteFriendFragment fragment;

    WxMomentShareFunc(NewInviteFriendFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public WebShareBean call(String s) {
        WebShareBean webShareBean = null;
        FutureTarget<Bitmap> target = null;
        try {
            target = Glide.with(fragment.mActivity).asBitmap().load(fragment.inviteData.shareWxMomentPic).submit();
            Bitmap bmp = target.get();
            webShareBean = new WebShareBean();
            webShareBean.bmpAry = BitmapUtils2.createThumbnailBytes(bmp);
            webShareBean.shareType = "0";
            webShareBean.fileType = 2;
            webShareBean.title = fragment.inviteData.shareWxMomentTitle;
            webShareBean.message = fragment.inviteData.shareWxMomentSubtitle;
            webShareBean.url = fragment.inviteData.link;
            webShareBean.isAddPoint = true;
        } catch (Exception e) {
            webShareBean = null;
        } finally {
            // The finally block clears the Glide target after both success and failure, releasing
            // the request once the thumbnail bytes are made; target stays null, and nothing is
            // cleared, if submit itself threw.
            if (target != null) {
                Glide.with(fragment.mActivity).clear(target);
            }
        }
        return webShareBean;
    }
}
