/*
 * Reacts to a tap by joining the shoppingCartId of every entry in the fragment's invalidItems into
 * one comma-separated string. It stores that string in selectedCartIds and opens a confirmation
 * dialog. Only that dialog's positive button deletes the carts. The tapped view and position are
 * not used.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.j;
import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.utils.ResourceUtils;

class ClearInvalidProductsListener implements ViewPositionCallback {

    final ShoppingCarFragment fragment;

    ClearInvalidProductsListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < fragment.invalidItems.size(); i++) {
            stringBuffer.append(fragment.invalidItems.get(i).shoppingCartId);
            // Commas go only between ids: ids 11, 12 and 13 give "11,12,13". An empty list gives
            // an empty string.
            if (i < fragment.invalidItems.size() - 1) {
                stringBuffer.append(",");
            }
        }
        // Kept on the fragment so the button callback can read it later, after the dialog is
        // answered.
        fragment.selectedCartIds = stringBuffer.toString();
        new j(fragment.mActivity).a("确认清空所有失效商品?").b
                ("删除后不可恢复，请确认删除商品")
                .c("确认").g(ResourceUtils.getColor(R.color
                .color_FF5073)).d("取消").h(ResourceUtils.getColor(R.color
                .color_444444)).a(new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // Reads selectedCartIds when the button is pressed, so the ids deleted are
                // whatever the field holds at that moment.
                fragment.deleteCart(fragment.selectedCartIds);
            }
        }).c();
    }

}
