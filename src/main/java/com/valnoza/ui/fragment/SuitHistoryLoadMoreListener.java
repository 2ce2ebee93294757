/*
 * Runs when the order list asks for more rows, and does nothing until a first page has set
 * pageInfo. At or past totalPage, it either hides the footer (when the empty layout is showing) or
 * shows no-more-data. Otherwise it requests the next page for the fragment's order status. The
 * reply is handled by SuitHistoryOrdersCallback.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.OnLoadMoreListener;

class SuitHistoryLoadMoreListener implements OnLoadMoreListener {

    final SuitHistoryFragment fragment;

    SuitHistoryLoadMoreListener(SuitHistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore() {
        if (fragment.pageInfo != null) {
            if (fragment.pageInfo.page >= fragment.pageInfo.totalPage) {
                if(fragment.emptyLayout.getVisibility() == View.VISIBLE){
                    fragment.recyclerView.hideLoadMoreFooter();
                } else {
                    //全部加载完了
                    fragment.recyclerView.showNoMoreData();
                }
            } else {
                // For example, page 2 of 5 requests page 3. SuitHistoryOrdersCallback then stores
                // the new page info for the next call.
                int nextPage = fragment.pageInfo.page + 1;
                ProductApi.getInstance().getUserOrderList(nextPage, fragment.getOrderStatus(),
                        new SuitHistoryOrdersCallback(SuitHistoryLoadMoreListener.this));
            }

        }
    }
}
