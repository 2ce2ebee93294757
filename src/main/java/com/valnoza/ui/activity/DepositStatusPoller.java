/*
 * Runnable that asks the server for the payment status of the deposit's trade number. The reply
 * goes to a DepositStatusCallback, which may post this work again.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.api.ProductApi;

class DepositStatusPoller implements Runnable {
    final DepositActivity activity;

    DepositStatusPoller(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No request is sent while paymentInfo is null, which is also the case after a failed
        // status request.
        if (activity.paymentInfo != null) {
            ProductApi.getInstance().loadWalletList(activity.paymentInfo.tradeNo,
                    activity.lifecycleDestroy(), new DepositStatusCallback(this));
        }
    }
}
