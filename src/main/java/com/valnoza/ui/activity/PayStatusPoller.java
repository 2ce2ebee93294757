/*
 * Runnable posted on the activity's handler. Each run queries the contract's payment status by
 * trade number and hands the answer to PayStatusCallback.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.api.ProductApi;

/**
 * 支付状态轮询器
 */
class PayStatusPoller implements Runnable {

    final NewPayActivity2 activity;

    PayStatusPoller(NewPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once contractBinding is cleared, a run sends no query, which ends the polling chain.
        if (activity.contractBinding != null) {
            ProductApi.getInstance().queryPayStatus(activity.contractBinding.tradeNo,
                    activity.lifecycleDestroy(),
                    new PayStatusCallback(this));
        }
    }
}
