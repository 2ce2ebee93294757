/*
 * Receives the choice made in the size-change bottom sheet for one cart item. When the choice
 * differs from the item's current one, it closes the sheet and asks the fragment to change the
 * item through changeQuantity with the chosen index and type.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.OnSizeSelectedListener;
import com.valnoza.widget.ShoppingCartChangeSizeBottomSheetDialog;

class ShoppingCarSizeChangeListener implements OnSizeSelectedListener {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    /**
     * 当前操作的商品对象
     */
    final ListCartInfoBean.VendorsBean.SortedBean sortedItem;
    /**
     * 弹出的更换尺码界面引用
     */
    final ShoppingCartChangeSizeBottomSheetDialog sizeDialog;
    ShoppingCarSizeChangeListener(ShoppingCarFragment shoppingCarFragment, ListCartInfoBean.VendorsBean.SortedBean sortedItem, ShoppingCartChangeSizeBottomSheetDialog sizeDialog) {
        this.shoppingCarFragment = shoppingCarFragment;
        this.sortedItem = sortedItem;
        this.sizeDialog = sizeDialog;
    }

    @Override
    public void onSizeSelected(int type, int productIndex) {
        // A productIndex of 0 or below means nothing was chosen; the sheet stays open and a hint
        // is toasted.
        if (productIndex > 0) {
            // The same skuId with the same qualityType is a no-op that keeps the sheet open with a
            // hint. A differing skuId or type dismisses the sheet before the change request.
            if (sortedItem.skuId == productIndex) {
                if (sortedItem.qualityType == type) {
                    ToastUtil.showToastCompat(shoppingCarFragment.mActivity, "您修改后的尺码和修改前一致");
                    return;
                } else {
                    sizeDialog.dismiss();
                }
            } else {
                sizeDialog.dismiss();
            }
            shoppingCarFragment.changeQuantity(sortedItem.shoppingCartId, productIndex, type);
        } else {
            ToastUtil.showAppToast("请选择要替换尺码");
        }
    }
}
