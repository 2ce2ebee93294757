package com.valnoza.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.m;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;

/**
 * Only position 0 is special: it sets the item's state to false by sku. Every other position calls
 * changeSkuWithId with product id and path.
 */
class SuitcaseDialogSelectionListener implements m {

    final SuitcaseFragment fragment;
    final UserClosetItemsBean bean;
    SuitcaseDialogSelectionListener(SuitcaseFragment fragment, UserClosetItemsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position,
                            CharSequence text) {
        if (position == 0) {
            fragment.changeItemState(bean.skuId, false);
        } else {
            fragment.changeSkuWithId(bean.productId, bean.path);
        }
    }
}
