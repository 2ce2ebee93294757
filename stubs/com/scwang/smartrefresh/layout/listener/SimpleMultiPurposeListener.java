/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, by scwang90), which no registry here serves.
 * Only what the app calls. The layout pulls to refresh through androidx SwipeRefreshLayout.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener implements OnRefreshListener, OnLoadMoreListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
