/*
 * Builds the SendMessageToWX request for a WebShareBean in image, mini-program or webpage form.
 * Each path gets a Bitmap, compresses it into the bean's bmpAry, and then ShareHelper builds the
 * request from that same bean, so the bean is changed as a side effect.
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

class WeChatShareRequestBuilder implements rx.functions.Func1<WebShareBean, SendMessageToWX.Req> {
    final ProductApi owner;

    WeChatShareRequestBuilder(ProductApi owner) {
        this.owner = owner;
    }

    @Override
    public SendMessageToWX.Req call(WebShareBean webShareBean) {
        try {
            // shareType "1" and "2" select the image and mini-program forms; any other value, null
            // included, falls through to the webpage form.
            if ("1".equals(webShareBean.shareType)) {
                //分享图片
                Bitmap tempBmp = webShareBean.fileType == 1 ? CommonUtils.drawWatermark(BitmapUtils.decodeBitmapFile(webShareBean.image), BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.facebook_watermark),
                        webShareBean.extraStr) : Glide.with(YiApplication.getInstance()).asBitmap().load(webShareBean.image).submit().get();
                webShareBean.bmpAry = BitmapUtils2.compressForUpload(tempBmp);
                return ShareHelper.buildImageReq(webShareBean, false);
            } else if ("2".equals(webShareBean.shareType)) {
                //分享小程序
                Bitmap tempBmp = webShareBean.fileType == 1 ? CommonUtils.drawWatermark(BitmapUtils.decodeBitmapFile(webShareBean.image), BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.facebook_watermark),
                        webShareBean.extraStr) : Glide.with(YiApplication.getInstance()).asBitmap().load(webShareBean.image).submit().get();
                // Each form compresses differently: compressForUpload for images, compressForSmall
                // here, and createThumbnailBytes for webpages.
                webShareBean.bmpAry = BitmapUtils2.compressForSmall(tempBmp);
                return ShareHelper.buildMiniProgramReq(webShareBean);
            } else {
                // fileType 1 decodes the local path in image and stamps the watermark with
                // extraStr. Any other fileType loads image through Glide, where submit().get()
                // blocks, so call must not run on the main thread.
                Bitmap tempBmp = webShareBean.fileType == 1 ? CommonUtils.drawWatermark(BitmapUtils.decodeBitmapFile(webShareBean.image), BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.facebook_watermark),
                        webShareBean.extraStr) : Glide.with(YiApplication.getInstance()).asBitmap().load(webShareBean.image).submit().get();
                webShareBean.bmpAry = BitmapUtils2.createThumbnailBytes(tempBmp);
                return ShareHelper.buildWebpageReq(webShareBean, false);
            }
        } catch (Exception e) {
            // Func1.call cannot throw checked exceptions, so load and decode failures are wrapped
            // and reach the Rx subscriber's onError.
            throw new RuntimeException(e);
        }
    }
}
