/*
 * Binds a detail result to OderDetailActivity. The orderDetail inside the result bean is stored,
 * then refreshViews and endNetAssessData run in that order. Failure shows the message through
 * showAppToastView and then calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CiZuOrderDetailResultBean;
import com.valnoza.utils.ToastUtil;

class OrderDetailSubscriber extends ResultSubscriber {

    final OderDetailActivity activity;

    OrderDetailSubscriber(OderDetailActivity activity) {
        this.activity = activity;
    }

    public void bindOrderDetail(CiZuOrderDetailResultBean bean) {
        activity.orderDetail = bean.orderDetail;
        activity.refreshViews();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToastView(e.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(Object t) {
        bindOrderDetail((CiZuOrderDetailResultBean) t);
    }
}
