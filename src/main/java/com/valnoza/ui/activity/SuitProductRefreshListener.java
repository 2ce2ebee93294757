/*
 * On pull-to-refresh, requests page 1 of the suit list with 10 items. It passes the activity's
 * toString and 2, where load-more passes 3.
 */
package com.valnoza.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnoza.network.ApiRequester;

class SuitProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SuitProductListActivity activity;

    SuitProductRefreshListener(SuitProductListActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        ApiRequester.getInstance().fetchSuitProductList(1, 10, this.activity.mActivity.toString(), 2);
    }
}
