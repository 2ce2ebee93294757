/*
 * Later refresh of consignment orders: replaces the activity's list and posts a
 * ConsignListRefreshEvent on the default EventBus instead of rebuilding the pager.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.ui.event.other.ConsignListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

class ConsignOrdersRefresher extends ResultSubscriber<ConsignOrderDetailListBean> {

    final ConsignActivity activity;

    ConsignOrdersRefresher(ConsignActivity activity) {
        this.activity = activity;
    }

    public void updateOrderList(ConsignOrderDetailListBean orderDetailListBean) {
        // The list is replaced before the event is posted, so subscribers reacting to it see the
        // new orders.
        activity.orderDetailList = orderDetailListBean.orderDetailList;
        EventBus.getDefault().post(new ConsignListRefreshEvent());
    }

    /**
     * An error keeps the previous list and posts nothing.
     */
    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(ConsignOrderDetailListBean orderDetailListBean) {
        updateOrderList(orderDetailListBean);
    }
}
