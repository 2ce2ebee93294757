package com.valnoza.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;

/**
 * Only position 0 is special: it removes the item by sku. Every other position calls
 * addToFavorite with product id and path.
 */
class SuitcaseDialogSelectionListener implements MaterialDialog.ListCallback {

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
            fragment.removeItem(bean.skuId, false);
        } else {
            fragment.addToFavorite(bean.productId, bean.path);
        }
    }
}
