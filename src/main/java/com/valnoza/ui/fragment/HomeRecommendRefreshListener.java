/*
 * Pull-to-refresh handler for HomeRecommendFragment that reloads the home data.
 */
package com.valnoza.ui.fragment;

/**
 * 推荐
 *
 */
class HomeRecommendRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {

    final HomeRecommendFragment fragment;

    HomeRecommendRefreshListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Reloads with arguments 1 and 2 whenever the user pulls to refresh.
        fragment.loadHomeData(1, 2);
    }
}
