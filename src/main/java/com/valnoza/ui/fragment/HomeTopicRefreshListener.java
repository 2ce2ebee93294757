package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.f;

class HomeTopicRefreshListener extends f {

    final HomeTopicFragment fragment;

    HomeTopicRefreshListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(h refreshLayout) {
        // Refresh restarts at page 1 as type 2, so any earlier no-more-data state is cleared
        // first.
        fragment.topicList.resetNoMoreData();
        fragment.loadPage(1, 10, 2);
    }
}
