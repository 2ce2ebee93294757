/*
 * Picks the next page to request when the list asks for more. In filtered mode (recommendations
 * off or a filter active) the end is page >= totalPage; in recommendation mode it is isBottom ==
 * 1. A null pageInfo shows "no more" in both modes.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class DressLoadMoreListener implements OnLoadMoreListener {
    final DressFragment fragment;

    DressLoadMoreListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.recommendEnabled || fragment.filterActive) {
            if (fragment.pageInfo == null) {
                fragment.recyclerDress.showNoMore();
            } else {
                // Example: page 2 with totalPage 5 requests page 3, passing pageInfo.count along,
                // as loadType 3 (append).
                int page = fragment.pageInfo.page;
                if (page >= fragment.pageInfo.totalPage) {
                    fragment.recyclerDress.showNoMore();
                } else {
                    page += 1;
                    fragment.requestFilteredProducts(page, fragment.pageInfo.count, 3);
                }
            }
        } else {
            if (fragment.pageInfo == null || fragment.pageInfo.isBottom == 1) {
                fragment.recyclerDress.showNoMore();
            } else {
                // Recommendation mode ignores totalPage: page 7 with isBottom 0 requests page 8.
                int page = fragment.pageInfo.page;
                page += 1;
                fragment.requestProductPage(page, 3);
            }
        }
    }
}
