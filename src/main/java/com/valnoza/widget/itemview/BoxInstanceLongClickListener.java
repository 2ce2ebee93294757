/*
 * Long-click handler for a box item view that opens a list dialog with two string entries. A menu
 * click listener built with this handler receives the selection, so that listener can reach the
 * outer view and the clothing info stored here.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.DialogUtils;
import com.valnoza.utils.ResourceUtils;

/**
 * Shows a two-item list dialog on long click.
 */
class BoxInstanceLongClickListener implements View.OnLongClickListener {
    /**
     * Outer view
     */
    final BoxInstanceView outerView;
    /**
     * Clothing information
     */
    final BoxClothInfoBean clothInfo;

    BoxInstanceLongClickListener(BoxInstanceView outerView, BoxClothInfoBean boxClothInfoBean) {
        this.outerView = outerView;
        this.clothInfo = boxClothInfoBean;
    }

    @Override
    public boolean onLongClick(View v) {
        // Both entries come from string resources, and the dialog uses the outer view's context.
        DialogUtils.showListDialog(outerView.getContext(),
                new CharSequence[]{
                        ResourceUtils.getString(2131296707),
                        ResourceUtils.getString(2131296708)
                },
                new MenuItemClickListener(this));
        // Returning true marks the long press as consumed.
        return true;
    }
}
