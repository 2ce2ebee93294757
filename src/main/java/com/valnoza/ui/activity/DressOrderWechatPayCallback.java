/*
 * Handles the WeChat payment result for the dress order. Success opens the pay result page with
 * type 3 and stockBean.paySuccessUrl, while errors and cancellation show toasts.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class DressOrderWechatPayCallback implements WxPayCallback {
    final NewCreateDressOrderActivity activity;

    DressOrderWechatPayCallback(NewCreateDressOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // This callback passes 3 to openPayResultPage; the Alipay callback passes 2.
        activity.openPayResultPage(3, activity.stockBean.paySuccessUrl);
    }

    @Override
    public void onError(int type) {
        // Types 1 and 3 show different messages, type 2 shows nothing, and any other type is
        // ignored.
        if(type == 1){
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297235));
        } else if (type == 2) {
            // 此情况不提示
        } else if (type == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297210));
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297593));
    }
}
