/*
 * Loads the first page of the user's order list into SuitHistoryFragment. Non-empty results
 * replace the list and show the recycler view; empty results show the empty layout instead. Both
 * branches end the fragment's loading state. A failed request calls refreshData rather than
 * showing a message.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserOrderListBean;
import com.valnoza.utils.CommonUtils;

class SuitHistoryCallback extends ResultSubscriber {

    final SuitHistoryFragment fragment;
    SuitHistoryCallback(SuitHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void handleOrderList(UserOrderListBean userOrderListBean){
        // Saved before the emptiness check, even for an empty result, because
        // SuitHistoryLoadMoreListener compares this page against totalPage.
        fragment.pageInfo = userOrderListBean.pageInfoView;
        if (CommonUtils.isNotEmpty(userOrderListBean.orderInfos)){
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            // Clearing and resetting load-more before addAll stops rows from an earlier load from
            // staying on screen. In the empty branch the old rows are left in orderInfos but
            // hidden.
            fragment.orderInfos.clear();
            fragment.recyclerView.resetLoadMore();
            fragment.orderInfos.addAll(userOrderListBean.orderInfos);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        fragment.endNetAssessData();
    }

    @Override
    protected void onError(ResultException exception) {
        fragment.refreshData();
    }

    @Override
    public void onNext(Object s) {
        handleOrderList((UserOrderListBean) s);
    }
}
