/*
 * Appends one further page of orders, fetched by SuitHistoryLoadMoreListener, reaching the
 * fragment through that listener. It replaces the stored page info so the next load-more asks for
 * the following page, then appends the orders and refreshes the history adapter. Errors toast the
 * message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserOrderListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class SuitHistoryOrdersCallback extends ResultSubscriber{

    final SuitHistoryLoadMoreListener owner;
    SuitHistoryOrdersCallback(SuitHistoryLoadMoreListener owner) {
        this.owner = owner;
    }

    public void handleOrderList(UserOrderListBean userOrderListBean){
        owner.fragment.pageInfo = userOrderListBean.pageInfoView;
        // An empty page still updates pageInfo, but skips loadMoreComplete, so the footer is left
        // as it was.
        if (CommonUtils.isNotEmpty(userOrderListBean.orderInfos)){
            owner.fragment.orders.addAll(userOrderListBean.orderInfos);
            owner.fragment.historyAdapter.notifyDataSetChanged();
            owner.fragment.recyclerView.loadMoreComplete();
        }
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(owner.fragment.mActivity, exception.getMsg());
        // Completing load-more on error lets the list trigger another attempt.
        owner.fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onNext(Object s) {
        handleOrderList((UserOrderListBean) s);
    }
}
