package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class RecommendLoadMoreListener implements OnLoadMoreListener {
    final RecommendActivity activity;

    RecommendLoadMoreListener(RecommendActivity recommendactivity) {
        activity = recommendactivity;
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested before the first page has set pageBean.
        if (activity.pageBean != null) {
            int i = activity.pageBean.page;
            // On the last page loading ends. Otherwise the next page is requested with the same
            // page size and type 3, which appends.
            if (i >= activity.pageBean.totalPage) {
                activity.productList.loadMoreEnd();
            } else {
                int j = i + 1;
                activity.requestProducts(j, activity.pageBean.count, 3);
            }
        }
    }
}
