/*
 * Like SuitcaseSkuProductSelectListener, but it passes 1, only the selected unavailable sku ids
 * and null for the product list. The clicked view and position are ignored.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.UserClosetBean;

class SuitcaseSkuSelectListener implements ViewPositionCallback {
    private final SuitcaseFragment fragment;

    SuitcaseSkuSelectListener(SuitcaseFragment suitcaseFragment) {
        this.fragment = suitcaseFragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        String skuIds = UserClosetBean.getSelectNoAvailableSkuIds(fragment.closetItems);
        fragment.showConfirmNoAvailableDialog(1, skuIds, null);
    }
}
