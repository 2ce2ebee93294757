/*
 * Pull-to-refresh handler: each pull reloads the closet in mode 2. In that mode UserClosetCallback
 * finishes the refresh layout on both success and error.
 */
package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SuitcaseRefreshListener implements OnRefreshListener {

    final SuitcaseFragment fragment;
    SuitcaseRefreshListener(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadClosetData(2);
    }
}
