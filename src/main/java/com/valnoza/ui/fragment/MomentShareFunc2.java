/*
 * Builds an invite poster share payload for NewInviteFriendFragment as an RxJava Func1 whose
 * String input is ignored. The base picture comes from a local file when sharePicPath is set,
 * otherwise from shareWxMomentPic loaded synchronously with Glide, with a bundled resource used if
 * that load fails. ShareImageBuilder then draws the poster from that picture and inviteData, and
 * the result is compressed into a WebShareBean of share type "1" carrying the moment share text.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.valnoza.core.YiApplication;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import java.io.File;

import rx.functions.Func1;

class MomentShareFunc2 implements Func1<String, WebShareBean> {

    final NewInviteFriendFragment fragment;

    MomentShareFunc2(NewInviteFriendFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public WebShareBean call(String s) {
        Bitmap bmpCode;
        if (TextUtils.isEmpty(fragment.sharePicPath)) {
            Bitmap bmp = null;
            try {
                // get() blocks until the image arrives; any exception here, including one from a
                // null inviteData, is printed and treated as no image so the bundled fallback is
                // used.
                bmp = (Bitmap) Glide.with((Activity) fragment.mActivity).asBitmap().load(fragment.inviteData.shareWxMomentPic).submit().get();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                bmp = null;
            }
            if (bmp == null) {
                // fallback image bundled with the app
                bmp = BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), 2130903396);
            }
            bmpCode = bmp;
        } else {
            // sharePicPath is read as a URI, and only its path is decoded from local storage. A
            // missing or unreadable file gives a null bitmap, which is passed to the poster
            // builder.
            File file = new File(Uri.parse(fragment.sharePicPath).getPath());
            String path = file.getAbsolutePath();
            bmpCode = BitmapFactory.decodeFile(path);
        }

        // Unlike the Glide load, nothing from here on is inside a try, so an exception from the
        // poster builder or compression propagates out of call.
        ShareImageBuilder shareImageBuilder = new ShareImageBuilder();
        Bitmap bmpArray = shareImageBuilder.createNewInvitePoster(bmpCode, fragment.inviteData);
        WebShareBean webShareBean = new WebShareBean();
        webShareBean.bmpAry = BitmapUtils2.compressForUpload(bmpArray);
        webShareBean.shareType = "1";
        webShareBean.fileType = 2;
        webShareBean.message = fragment.inviteData.momentShareText;
        webShareBean.isAddPoint = true;
        return webShareBean;
    }
}
