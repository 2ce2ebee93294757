/*
 * Handles load-more on the brand product list. If pageInfo.isBottom is 1, it shows the "no more"
 * footer. Otherwise it asks for the next page of 30 items with loadType 3, which
 * BrandProductCallback appends. For example, with page 2 loaded the request is for page 3.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class BrandLoadMoreListener implements OnLoadMoreListener {

    final BrandActivity activity;

    BrandLoadMoreListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int nextPage = 0;
        nextPage = activity.pageInfo.page;
        if (activity.pageInfo.isBottom == 1) {
            activity.productListView.showNoMore();
        } else {
            nextPage++;
            activity.loadBrandPage(nextPage, 30, 3);
        }
    }
}
