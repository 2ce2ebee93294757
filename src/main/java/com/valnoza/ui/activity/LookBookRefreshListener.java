/*
 * On pull-to-refresh, puts LookBookActivity's list into its loading state and requests page 1 of
 * 10 lookbooks. It passes the activity's toString and the value 2, where LookBookLoadMoreListener
 * passes 3 for later pages.
 */
package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.valnoza.network.ApiRequester;

class LookBookRefreshListener extends SimpleMultiPurposeListener {
    final LookBookActivity activity;

    LookBookRefreshListener(LookBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.recyclerView.startLoading();
        ApiRequester.getInstance()
                .fetchLookbookPostingPage(1, 10, activity.mActivity.toString(),
                        2);
    }
}
