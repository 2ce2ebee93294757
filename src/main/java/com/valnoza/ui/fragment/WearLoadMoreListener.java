/*
 * Loads the next page of wear records when the list reaches its end, using the page counts in
 * boxRenderInfo and passing 0 as the first fetch argument. On the last page it shows a no-more
 * footer, or hides the footer while the empty view is visible.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.ApiRequester;
import com.valnoza.widget.OnLoadMoreListener;

class WearLoadMoreListener implements OnLoadMoreListener {
    final ClothesChangeRecordWearFragment wearFragment;

    WearLoadMoreListener(ClothesChangeRecordWearFragment wearFragment) {
        this.wearFragment = wearFragment;
    }

    @Override
    public void onLoadMore() {
        if (wearFragment.boxRenderInfo != null) {
            int loadPage = wearFragment.boxRenderInfo.page_info.page_number;
            // Page 1 of 3 requests page 2; page 3 of 3 fetches nothing.
            if (loadPage < wearFragment.boxRenderInfo.page_info.total_page) {
                loadPage++;
                ApiRequester.getInstance().fetchPagedList(0, loadPage, wearFragment.toString(), 3);
            } else {
                if (wearFragment.emptyView.getVisibility() == View.VISIBLE) {
                    wearFragment.recyclerView.hideLoadMoreView();
                } else {
                    wearFragment.recyclerView.showNoMoreView();
                }
            }
        }
    }
}
