/*
 * Confirmation dialog handler carrying one pending action. Action 1 calls removeItem for skuId
 * with true. Any other action value moves skuId, with skuIds, to favorites. The negative button
 * only dismisses the dialog.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

class SuitcaseDialogCallback2 extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final SuitcaseFragment fragment;
    final int action;
    final String skuId;
    final List skuIds;
    SuitcaseDialogCallback2(SuitcaseFragment fragment,int action,String skuId,List skuIds){
        this.fragment = fragment;
        this.action = action;
        this.skuId = skuId;
        this.skuIds = skuIds;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Library default handling runs first, then the chosen action.
        super.onPositive(dialog);

        if(action == 1) {
            fragment.removeItem(skuId, true);
        } else {
            fragment.moveToFavorite(skuId, skuIds);
        }
    }
}
