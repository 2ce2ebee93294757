/*
 * Decides what the grid's load-more gesture fetches on the share picker's selected tab. When that
 * tab's loaded flag is set it fetches nothing. Otherwise it asks for the page after the last item
 * shown, or reloads from the start when the tab's list is empty.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.OnLoadMoreListener;

class ShareProductLoadMoreListener implements OnLoadMoreListener {

    final SelectShareProductActivity activity;

    ShareProductLoadMoreListener(SelectShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.firstTab.isSelected()) {
            if (activity.favorLoaded) {
                activity.productGrid.setNoMore();
            } else if (CommonUtils.isNotEmpty(activity.wishProducts)) {
                // The id of the last product shown is the cursor for the next page, and type 3
                // makes the subscriber append that page.
                activity.loadFavorProducts(activity.filterKeyword, activity.wishProducts.get(activity.wishProducts.size() - 1).id, 3);
            } else {
                // An empty list is reloaded from the start with type 4, after the grid's no-more
                // state is cleared.
                activity.productGrid.resetNoMore();
                activity.loadFavorProducts(activity.filterKeyword, null, 4);
            }
        } else {
            if (activity.specialLoaded) {
                activity.productGrid.setNoMore();
            } else if (CommonUtils.isNotEmpty(activity.tryOnProducts)) {
                activity.loadSpecialProducts(activity.filterKeyword, activity.tryOnProducts.get(activity.tryOnProducts.size() - 1).id, 3);
            } else {
                activity.productGrid.resetNoMore();
                activity.loadSpecialProducts(activity.filterKeyword, null, 4);
            }
        }
    }
}
