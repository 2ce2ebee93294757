/*
 * Ignores the clicked view and position. It collects the selected unavailable sku ids and product
 * ids from the fragment's current closet items, then opens the confirm dialog with 2 and both
 * results.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.UserClosetBean;

import java.util.List;

class SuitcaseSkuProductSelectListener implements ViewPositionCallback {
    private final SuitcaseFragment fragment;

    SuitcaseSkuProductSelectListener(SuitcaseFragment suitcaseFragment) {
        this.fragment = suitcaseFragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        String skuIds = UserClosetBean.getSelectNoAvailableSkuIds(fragment.closetItems);
        List<String> productCodeList = UserClosetBean.getSelectNoAvailableProductIds(fragment.closetItems);
        fragment.showConfirmNoAvailableDialog(2, skuIds, productCodeList);
    }
}
