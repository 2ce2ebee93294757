/*
 * Delivers the settle screen's order list to SuitcasingClothesSettleActivity and ends whichever
 * loading UI started the request.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.InHandOrderListBean;
import com.valnoza.utils.ToastUtil;

class SettleOrderListSubscriber extends ResultSubscriber {
    final SuitcasingClothesSettleActivity activity;
    /**
     * Chooses the loading UI to end: true ends it with endNetAssessData, false with hideLoading.
     */
    final boolean refresh;

    SettleOrderListSubscriber(SuitcasingClothesSettleActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onNext(Object result) {
        this.handleOrderList((InHandOrderListBean) result);
    }

    public void handleOrderList(InHandOrderListBean orderList) {
        // Stored before bindData so that binding reads the new list.
        this.activity.orderData = orderList;
        this.activity.bindData();
        if(this.refresh) {
            this.activity.endNetAssessData();
        } else {
            this.activity.hideLoading();
        }

    }

    @Override
    protected void onError(ResultException e) {
        // Only refresh requests show errors: the message is toasted and a reload starts. Otherwise
        // the loading indicator is simply hidden.
        if(this.refresh) {
            ToastUtil.showAppToastView(e.getMsg());
            this.activity.refreshData();
            e.printStackTrace();
        } else {
            this.activity.hideLoading();
        }

    }
}
