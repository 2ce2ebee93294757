package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class GownLoadMoreListener implements OnLoadMoreListener {
    final GownFragment fragment;

    GownLoadMoreListener(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // pageInfo must be set before load-more fires. Page 4 of 4 makes no request and calls showNoMore()
        // instead.
        int page = fragment.pageInfo.page;
        if (page >= fragment.pageInfo.totalPage) {
            fragment.productRecycler.showNoMore();
        } else {
            fragment.loadProducts(page + 1, fragment.pageInfo.count, fragment.queryParam, 3);
        }
    }
}
