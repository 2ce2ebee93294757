/*
 * Builds the poster share bean for the invite screen as an RxJava map step. call ignores its
 * argument, picks a background bitmap, and draws the invite poster on it with ShareImageBuilder.
 * It then packs the compressed result with the moment share text.
 */
package com.valnoza.ui.fragment;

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

class MomentShareFunc implements rx.functions.Func1 {

    final InviteFriendFragment fragment;

    MomentShareFunc(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds the poster share bean. With no imagePath, the background is the invite info's image,
     * falling back to the launcher icon if that fetch fails or gives null.
     */
    public WebShareBean createMomentShareBean(String path) {
        Bitmap bgImage = null;
        if (TextUtils.isEmpty(fragment.imagePath)) {
            try {
                // get() blocks until the download ends, so this step must run off the main thread.
                bgImage = Glide.with(fragment.mActivity).asBitmap()
                        .load(fragment.inviteInfo.shareBackgroundImage)
                        .submit()
                        .get();
            } catch (Exception e) {
                // The failure is only printed, and the null check below then supplies the launcher
                // icon.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            if (bgImage == null) {
                bgImage = BitmapFactory.decodeResource(
                        YiApplication.getInstance().getResources(),
                        R.drawable.ic_launcher);
            }
        } else {
            // Only the URI's path is used, so imagePath must name a local file.
            Uri uri = Uri.parse(fragment.imagePath);
            File file = new File(uri.getPath());
            // decodeFile returns null when the file is missing or cannot be decoded, and that null
            // goes on to createInvitePoster.
            bgImage = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        Bitmap bitmap = new ShareImageBuilder().createInvitePoster(bgImage, fragment.inviteInfo);
        WebShareBean bean = new WebShareBean();
        // Unlike the applet share, this poster is compressed with compressForUpload and uses
        // shareType "1", with the same fileType 2.
        bean.bmpAry = BitmapUtils2.compressForUpload(bitmap);
        bean.shareType = "1";
        bean.fileType = 2;
        bean.message = fragment.inviteInfo.momentShareText;
        bean.isAddPoint = true;
        return bean;
    }

    @Override
    public Object call(Object path) {
        return createMomentShareBean((String) path);
    }
}
