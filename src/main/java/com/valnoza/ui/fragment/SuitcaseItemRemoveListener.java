/*
 * Passes the selected closet item's sku id to the fragment's removeSuitcaseItem; no other field of
 * the item is used.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.widget.UserClosetItemListener;

class SuitcaseItemRemoveListener implements UserClosetItemListener {
    private final SuitcaseFragment fragment;

    SuitcaseItemRemoveListener(SuitcaseFragment suitcaseFragment) {
        this.fragment = suitcaseFragment;
    }

    @Override
    public void onClosetItemSelected(UserClosetBean.UserClosetItemsBean item) {
        fragment.removeSuitcaseItem(item.skuId);
    }
}
