/*
 * Confirms a size change from a bottom sheet: it reads the size chosen in the item's SKU list,
 * then rejects it, asks for a choice, or passes the old and new SKU ids to the fragment.
 */
package com.valnoza.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ToastUtil;

class ReplaceSizeClickListener implements View.OnClickListener {

    final NewBoxFragment parent;
    final BoxClothInfoBean bean;
    final BottomSheetDialog dialog;

    ReplaceSizeClickListener(NewBoxFragment fragment, BoxClothInfoBean data, BottomSheetDialog dlg) {
        this.parent = fragment;
        this.bean = data;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // A null result counts as no size chosen.
        SkuBean selectBean = SkuBean.getSelectSize(bean.sku_info);
        if (selectBean != null) {
            // Choosing the current size, such as M when the item is already M, closes the sheet
            // with a notice and sends no change; an empty current size always counts as a change.
            if (!TextUtils.isEmpty(bean.size) && bean.size.equals(selectBean.size)) {
                dialog.dismiss();
                ToastUtil.showToastCompat(parent.mActivity, "您修改后的尺码和修改前一致");
                return;
            }
            dialog.dismiss();
            parent.changeSize(String.valueOf(bean.skuId), String.valueOf(selectBean.sku_id));
        } else {
            // The sheet stays open here, so a size can still be picked.
            parent.showToast("请选择要替换尺码");
        }
    }
}
