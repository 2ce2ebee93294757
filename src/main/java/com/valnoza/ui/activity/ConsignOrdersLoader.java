/*
 * First load of consignment orders: the list is stored on ConsignActivity, the view pager is built
 * and the loading state is ended; an error calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;

class ConsignOrdersLoader extends ResultSubscriber<ConsignOrderDetailListBean> {

    final ConsignActivity activity;

    ConsignOrdersLoader(ConsignActivity activity) {
        this.activity = activity;
    }

    public void onOrderListLoaded(ConsignOrderDetailListBean orderDetailListBean) {
        // Assigned first, since initViewPager takes no argument.
        activity.orderDetailList = orderDetailListBean.orderDetailList;
        activity.initViewPager();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(ConsignOrderDetailListBean orderDetailListBean) {
        onOrderListLoaded(orderDetailListBean);
    }
}
