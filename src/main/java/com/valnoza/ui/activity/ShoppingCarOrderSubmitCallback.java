package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * 描述：微信支付回调
 */
class ShoppingCarOrderSubmitCallback implements WxPayCallback {
    final ShoppingCarOrderActivity activity;

    ShoppingCarOrderSubmitCallback(ShoppingCarOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Same split as the Alipay callback: only success calls exitToOrderList.
        activity.exitToOrderList();
    }

    @Override
    public void onError(int error) {
        //支付错误
        if (error == 1) {
            //未安装微信
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.wx_callback_error_no_installed));
        } else if (error == 2) {
        } else if (error == 3) {
            //支付错误
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_pay_error));
        }
        // Only codes 1 and 3 show a toast, but every code still reaches exitAfterPayFailure.
        activity.exitAfterPayFailure();
    }


    @Override
    public void onCancel() {
        //取消支付
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_cancel));
        // Cancel reuses the Alipay cancel text.
        activity.exitAfterPayFailure();
    }
}
