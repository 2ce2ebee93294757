/*
 * Clears the size selection for the wish bean given at construction whenever the dialog is
 * dismissed, whatever caused the dismissal.
 */
package com.valnoza.ui.fragment;

import android.content.DialogInterface;

import com.valnoza.ui.bean.WishBean;

class WishDismissListener implements DialogInterface.OnDismissListener {
    private final WishProductFragment fragment;
    private final WishBean bean;

    WishDismissListener(WishProductFragment fragment, WishBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.clearSkuSelection(bean);
    }
}
