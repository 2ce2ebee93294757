/*
 * On pull-to-refresh, clears the list's no-more-data state before reloading topic page 1, with 10
 * items, as pageType 2.
 */
package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

class HomeTopicRefreshListener extends SimpleMultiPurposeListener {

    final HomeTopicFragment fragment;

    HomeTopicRefreshListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.topicList.resetNoMoreData();
        fragment.loadTopics(1, 10, 2);
    }
}
