/*
 * Loads the order detail for ConsignDetailActivity. The response's orderDetail is stored on the
 * activity, bound, and then loading ends. Any error calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignOrderDetailResultBean;

class ConsignOrderDetailSubscriber extends ResultSubscriber {
    final ConsignDetailActivity activity;

    ConsignOrderDetailSubscriber(ConsignDetailActivity activity) {
        this.activity = activity;
    }

    public void onOrderDetailLoaded(ConsignOrderDetailResultBean consignDetailResultBean) {
        // This must run before bindOrderDetail, which takes no argument and reads this field.
        activity.orderDetail = consignDetailResultBean.orderDetail;
        activity.bindOrderDetail();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        onOrderDetailLoaded((ConsignOrderDetailResultBean) o);
    }
}
