/*
 * Builds a WeiboMultiMessage. It gets a Bitmap from the bean passed to call, watermarking a local
 * file when fileType is 1 and loading through Glide otherwise, then compresses it with
 * compressForUpload.
 */
package com.valnoza.network.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.share.ShareHelper;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils;
import com.valnoza.utils.BitmapUtils2;
import com.valnoza.utils.CommonUtils;

class WeiboShareMessageBuilder implements rx.functions.Func1<WebShareBean, WeiboMultiMessage> {
    final ProductApi owner;

    final WebShareBean shareBean;

    WeiboShareMessageBuilder(ProductApi ProductApi, WebShareBean webShareBean) {
        this.owner = ProductApi;
        this.shareBean = webShareBean;
    }

    @Override
    public WeiboMultiMessage call(WebShareBean webShareBean) {
        try {
            Bitmap tempBmp = webShareBean.fileType == 1 ? CommonUtils.drawWatermark(BitmapUtils.decodeBitmapFile(webShareBean.image),
                    BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.facebook_watermark), webShareBean.extraStr)
                    : Glide.with(YiApplication.getInstance()).asBitmap().load(webShareBean.image).submit().get();
            // The bytes go onto shareBean from the constructor, not onto the call argument, and
            // buildWeiboMessage reads shareBean. Image and message share one bean only when the
            // caller passes the same object both ways.
            shareBean.bmpAry = BitmapUtils2.compressForUpload(tempBmp);
            return ShareHelper.buildWeiboMessage(shareBean);
        } catch (Exception e) {
            // Load and decode failures are rethrown unchecked, so the Rx chain delivers them to
            // onError.
            throw new RuntimeException(e);
        }
    }
}
