/*
 * Builds the WebShareBean for sharing the selected product from OrderSuccessActivity. The incoming
 * string is not used; the bean is filled from selectedProduct and sharePageInfo in one of two
 * shapes chosen by toMoments, and ShareWebSubscriber receives the result.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.ShareImageBuilder;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class WebShareBeanMapper implements Func1 {

    final OrderSuccessActivity activity;
    final boolean toMoments;

    WebShareBeanMapper(OrderSuccessActivity activity, boolean toMoments) {
        this.activity = activity;
        this.toMoments = toMoments;
    }

    public WebShareBean buildShareBean(String value) {
        ShareImageBuilder builder = new ShareImageBuilder();
        WebShareBean shareBean = new WebShareBean();
        if (toMoments) {
            // For Moments a share image is drawn from the product and page info and compressed to
            // bytes, with shareType "1" and fileType 2.
            shareBean.bmpAry = BitmapUtils2.compressForUpload(builder.createShareImage(activity.selectedProduct, activity.sharePageInfo));
            shareBean.shareType = "1";
            shareBean.fileType = 2;
        } else {
            // For a friend the product supplies image and message and sharePageInfo supplies the
            // mini-program fields, with shareType "2" and fileType 0; both selectedProduct and
            // sharePageInfo must already be set.
            shareBean.image = activity.selectedProduct.productImage;
            shareBean.message = activity.selectedProduct.productName;
            shareBean.shareType = "2";
            shareBean.appletPath = activity.sharePageInfo.appletQrCodeUrl;
            shareBean.title = activity.sharePageInfo.appletTitle;
            shareBean.url = activity.sharePageInfo.appletWebUrl;
            shareBean.fileType = 0;
        }
        shareBean.isAddPoint = true;
        return shareBean;
    }

    @Override
    public Object call(Object b64Bmp) {
        return buildShareBean((String) b64Bmp);
    }
}
