/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, by scwang90), which no registry here serves.
 * Only what the app calls. The layout pulls to refresh through androidx SwipeRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    boolean autoRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshState getState();

    ViewGroup getLayout();
}
