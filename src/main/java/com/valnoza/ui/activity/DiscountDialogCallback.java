package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 优惠说明弹窗的按钮回调：点“我知道了”只关闭弹窗。
 * Written from its caller, ShoppingCarOrderDiscountClickListener (the discount-description dialog), as the order
 * screen's own inline dialog does: the positive button dismisses the dialog and changes nothing else.
 */
class DiscountDialogCallback extends MaterialDialog.ButtonCallback {

    final ShoppingCarOrderDiscountClickListener listener;

    DiscountDialogCallback(ShoppingCarOrderDiscountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
    }
}
