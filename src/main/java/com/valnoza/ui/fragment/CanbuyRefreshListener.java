/*
 * Forwards the pull-to-refresh gesture of the posting fragment's refresh layout to its
 * loadTopicData method and ignores the RefreshLayout argument.
 */
package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class CanbuyRefreshListener implements OnRefreshListener {

    final CanbuyPostingFragment fragment;

    CanbuyRefreshListener(CanbuyPostingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads through loadTopicData. Nothing here finishes the refresh header.
        fragment.loadTopicData();
    }
}
