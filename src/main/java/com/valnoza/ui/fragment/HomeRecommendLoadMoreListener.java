/*
 * Load-more handler for the recommend list that requests the next page or shows an end footer once
 * the last page has arrived.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

/**
 * 推荐
 *
 */
class HomeRecommendLoadMoreListener implements OnLoadMoreListener {

    final HomeRecommendFragment fragment;

    HomeRecommendLoadMoreListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.page == null) {
            // Without page info, page 1 with 30 items is requested with type 1.
            fragment.loadPage(1, 30, 1);
        } else {
            // The next page reuses the pageSize from the last reply; on the last page a clickable
            // end footer is shown instead.
            if (fragment.page.pageNumber < fragment.page.totalPage) {
                fragment.loadPage(fragment.page.pageNumber + 1, fragment.page.pageSize, 3);
            } else {
                fragment.productList.showLoadEnd("查看更多单品", new HomeRecommendMoreClickListener(this));
            }
        }
    }
}
