/*
 * Swipe-to-refresh handler that requests the deposit refund list again, passing the activity's
 * toString() as the argument.
 */
package com.valnoza.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnoza.network.api.ProductApi;

class DepositRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GownDepositActivity activity;

    DepositRefreshListener(GownDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ProductApi.getInstance().requestDepositRefundList(activity.mActivity.toString());
        // Keeps the refresh indicator showing while the request runs.
        activity.refreshLayout.setRefreshing(true);
    }
}
