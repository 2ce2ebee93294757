package com.valnoza.ui.activity;

import com.valnoza.network.api.ProductApi;

/**
 * Queries trade status for the current contract binding. Does nothing once wechatContract is
 * null.
 */
class NewPayTradeQueryTask implements Runnable {

    final NewPayActivity activity;

    NewPayTradeQueryTask(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wechatContract != null) {
            ProductApi.getInstance().queryTradeStatus(activity.wechatContract.tradeNo, activity.lifecycleDestroy(), new NewPayTradeQueryCallback(this));
        }
    }
}
