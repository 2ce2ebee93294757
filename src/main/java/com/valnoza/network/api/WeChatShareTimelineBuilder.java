/*
 * Builds the SendMessageToWX request like WeChatShareRequestBuilder, but passes true to
 * ShareHelper instead of false. It knows only two forms: shareType "1" gives an image request and
 * any other value a webpage request. The compressed bitmap is written to the bean's bmpAry first,
 * and the request is built from that bean.
 */
package com.valnoza.network.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.share.ShareHelper;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils;
import com.valnoza.utils.BitmapUtils2;
import com.valnoza.utils.CommonUtils;

class WeChatShareTimelineBuilder implements rx.functions.Func1<WebShareBean, SendMessageToWX.Req> {
    final ProductApi owner;

    WeChatShareTimelineBuilder(ProductApi owner) {
        this.owner = owner;
    }

    @Override
    public SendMessageToWX.Req call(WebShareBean webShareBean) {
        try {
            // The comparison is null-tolerant: a null shareType takes the webpage path.
            if ("1".equals(webShareBean.shareType)) {
                //分享图片
                Bitmap tempBmp = webShareBean.fileType == 1 ? CommonUtils.drawWatermark(BitmapUtils.decodeBitmapFile(webShareBean.image), BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.facebook_watermark),
                        webShareBean.extraStr) : Glide.with(YiApplication.getInstance()).asBitmap().load(webShareBean.image).submit().get();
                webShareBean.bmpAry = BitmapUtils2.compressForUpload(tempBmp);
                return ShareHelper.buildImageReq(webShareBean, true);
            } else {
                // Here too fileType 1 watermarks a local file, while any other value is fetched
                // through Glide, blocking the calling thread until the image arrives.
                Bitmap tempBmp = webShareBean.fileType == 1 ? CommonUtils.drawWatermark(BitmapUtils.decodeBitmapFile(webShareBean.image), BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.facebook_watermark),
                        webShareBean.extraStr) : Glide.with(YiApplication.getInstance()).asBitmap().load(webShareBean.image).submit().get();
                webShareBean.bmpAry = BitmapUtils2.createThumbnailBytes(tempBmp);
                return ShareHelper.buildWebpageReq(webShareBean, true);
            }
        } catch (Exception e) {
            // Failures are rethrown unchecked so the Rx chain routes them to onError.
            throw new RuntimeException(e);
        }
    }
}
