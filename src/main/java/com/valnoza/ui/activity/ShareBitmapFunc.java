/*
 * Builds the invite share payload as an Rx mapping step and ignores the value passed in. It picks
 * a source bitmap, draws the invite poster from that bitmap and inviteBean, compresses the poster
 * for upload and packs it with the share text into a WebShareBean.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import java.io.File;

import rx.functions.Func1;

/**
 * 转换成分享对象
 */
class ShareBitmapFunc implements Func1 {

    final SelfPhotoActivity activity;

    ShareBitmapFunc(SelfPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebShareBean call(Object param) {
        Bitmap iconBitmap = null;
        // Without a local imageUri, the source bitmap is loaded through Glide from
        // inviteBean.linkCopy.
        if (TextUtils.isEmpty(activity.imageUri)) {
            try {
                // submit().get() blocks until Glide has the bitmap, so call must run off the main
                // thread, where Glide refuses to block.
                iconBitmap = Glide.with(activity.mActivity).asBitmap().load(activity.inviteBean.linkCopy).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed or empty load falls back to the bundled share logo, so this branch always
            // has a bitmap.
            if (iconBitmap == null) {
                iconBitmap = BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.drawable.logo_share);
            }
        } else {
            // Only the path part of imageUri is read; when the file cannot be decoded, decodeFile
            // returns null and that null goes to the poster builder.
            String path = Uri.parse(activity.imageUri).getPath();
            File file = new File(path);
            iconBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        //写入内容
        ShareImageBuilder shareBuilder = new ShareImageBuilder();
        Bitmap resultBitmap = shareBuilder.createNewInvitePoster(iconBitmap, activity.inviteBean);

        WebShareBean webShareBean = new WebShareBean();
        webShareBean.bmpAry = BitmapUtils2.compressForUpload(resultBitmap);
        webShareBean.shareType = "1";
        webShareBean.fileType = 2;
        webShareBean.message = activity.inviteBean.momentShareText;
        webShareBean.isAddPoint = true;
        return webShareBean;
    }
}
