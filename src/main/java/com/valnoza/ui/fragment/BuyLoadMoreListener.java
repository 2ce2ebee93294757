/*
 * Fetches the next page of buy records when the list reaches its end, using the page counts in
 * renderInfo. Past the last page it shows a no-more footer, or hides the footer while the empty
 * view is showing.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.ApiRequester;
import com.valnoza.widget.OnLoadMoreListener;

class BuyLoadMoreListener implements OnLoadMoreListener {
    final ClothesChangeRecordBuyFragment buyFragment;

    BuyLoadMoreListener(ClothesChangeRecordBuyFragment buyFragment) {
        this.buyFragment = buyFragment;
    }

    @Override
    public void onLoadMore() {
        if (buyFragment.renderInfo != null && buyFragment.renderInfo.page_info != null) {
            int loadPage = buyFragment.renderInfo.page_info.page_number;
            // Page 2 of 5 requests page 3; page 5 of 5 fetches nothing.
            if (loadPage < buyFragment.renderInfo.page_info.total_page) {
                loadPage++;
                ApiRequester.getInstance().fetchPagedList(1, loadPage, buyFragment.toString(), 3);
            } else {
                if (buyFragment.emptyView.getVisibility() == View.VISIBLE) {
                    buyFragment.recordList.hideLoadMoreView();
                } else {
                    buyFragment.recordList.showNoMoreView();
                }
            }
        }
    }
}
