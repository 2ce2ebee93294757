/*
 * Callback for the fourth filter row of GownFragment. It rebuilds customizedID from all five rows,
 * refreshes the filter display, redraws only the fourth row's adapter and then reloads the
 * products.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class GownFilterListenerG implements ViewPositionCallback {

    final GownFragment fragment;

    GownFilterListenerG(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemView, int layoutPosition) {
        fragment.queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(
                fragment.firstRowList, fragment.secondRowList, fragment.thirdRowList,
                fragment.fourthRowList, fragment.fifthRowList);
        fragment.refreshFilterSelect();
        // Only the fourth row is redrawn; customizedID still reflects the first to fifth rows.
        fragment.fourthRowAdapter.notifyDataSetChanged();
        // The reload runs after customizedID is set, so the request carries the new combined
        // filter.
        fragment.reloadProducts();
    }
}
