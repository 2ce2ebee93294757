/*
 * Final step of the WeChat share flow on OrderSuccessActivity. It receives the WebShareBean built
 * by WebShareBeanMapper, checks that WeChat is installed, then shares to Moments or to a friend
 * depending on the toMoments flag set at construction.
 */
package com.valnoza.ui.activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import rx.Subscriber;

class ShareWebSubscriber extends Subscriber {

    final OrderSuccessActivity activity;
    final boolean toMoments;

    ShareWebSubscriber(OrderSuccessActivity activity, boolean toMoments) {
        this.activity = activity;
        this.toMoments = toMoments;
    }

    public void shareWebContent(WebShareBean bean) {
        // A new IWXAPI is created on each share, here only for the installation check.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "WX_APP_ID_PLACEHOLDER");
        boolean isInstall = CommonUtils.isWxInstalled(iwxapi);
        if (!isInstall) {
            // Without WeChat the user sees this toast and nothing is shared.
            ToastUtil.showAppToast("\u8bf7\u5b89\u88c5\u5fae\u4fe1\uff0c\u5b8c\u6210\u5206\u4eab");
            return;
        }
        if (toMoments) {
            activity.shareWXMoments(bean);
        } else {
            activity.shareWXFriend(bean);
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors and completion are ignored, so a failure upstream gives the user no feedback.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object t) {
        shareWebContent((WebShareBean) t);
    }
}
