/*
 * Reloads the share picker after a filter item is picked. The keyword is rebuilt from
 * customizedList by CustomizedBean.getSelectID, the filter list is redrawn, and the selected tab
 * is fetched again from the first page with request type 4.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ShareProductSelectListener implements ViewPositionCallback {

    final SelectShareProductActivity activity;

    ShareProductSelectListener(SelectShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int pos) {
        activity.filterKeyword = CustomizedBean.getSelectID(activity.customizedList);
        activity.customizedAdapter.notifyDataSetChanged();
        // Clearing no-more first lets load-more work again on the new results; the tapped view and
        // position are not used.
        activity.productGrid.resetNoMore();
        activity.needsReset = true;
        if (activity.firstTab.isSelected()) {
            activity.loadFavorProducts(activity.filterKeyword, null, 4);
        } else {
            activity.loadSpecialProducts(activity.filterKeyword, null, 4);
        }
    }
}
