/*
 * When the buy dialog is dismissed, clears the selected flag on every SKU of the bean and sets the
 * dialog's selected id to -1, so the selection state is empty again.
 */
package com.valnoza.widget;

import android.content.DialogInterface;

import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;

class SuitcaseBuyDismissListener implements DialogInterface.OnDismissListener {
    final SuitcaseBuyBottomSheetDialog dialog;
    final BoxDetailInfoBean bean;

    SuitcaseBuyDismissListener(SuitcaseBuyBottomSheetDialog dialog, BoxDetailInfoBean bean) {
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // When there are no SKUs, nothing is reset, and selectedSkuId keeps whatever value it had.
        if (CommonUtils.isNotEmpty(this.bean.sku_info)) {
            for (SkuBean skuBean : this.bean.sku_info) {
                skuBean.isSelected = false;
            }
            // -1 stands for no SKU selected.
            this.dialog.selectedSkuId = -1;
        }
    }
}
