package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class GownLoadMoreListener implements OnLoadMoreListener {
    final GownFragment fragment;

    GownLoadMoreListener(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // pageBean must be set before load-more fires. Page 4 of 4 makes no request and calls c()
        // instead.
        int page = fragment.pageBean.page;
        if (page >= fragment.pageBean.totalPage) {
            fragment.productRecycler.c();
        } else {
            fragment.requestProducts(page + 1, fragment.pageBean.count, fragment.categoryParam, 3);
        }
    }
}
