package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.ShoppingCartEvent;
import com.valnoza.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 取消购买订单的结果：取消成功后重新加载订单详情并通知购物车刷新；失败时提示服务端的原因。
 * Written from its caller, ShoppingCartOrderDetailCancelConfirmClickListener (the confirm button of the cancel dialog), as the
 * order detail screen's own inline cancel does.
 */
class CancelSaleOrderCallback extends ResultCallback<JSONObject> {

    final ShoppingCartOrderDetailCancelConfirmClickListener listener;

    CancelSaleOrderCallback(ShoppingCartOrderDetailCancelConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        // Only a data.cancelResult of true counts as cancelled.
        if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").optBoolean("cancelResult")) {
            listener.activity.getDefaultData();
            EventBus.getDefault().post(new ShoppingCartEvent());
        }
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtils.showSlotTipToast(ex.getMsg());
    }
}
