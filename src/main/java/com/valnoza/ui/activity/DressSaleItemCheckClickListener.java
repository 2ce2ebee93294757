/*
 * Toggles one row's checked state when tapped, mirrors it in the row layout's selected state and
 * in the activity's selectedCount, then calls refreshButtons so the footer matches the new count.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.valnoza.ui.bean.SaleOrderDetailListBean;

class DressSaleItemCheckClickListener implements View.OnClickListener {
    final DressSaleItemBinder binder;
    final SaleOrderDetailListBean.OrderDetailListBean item;
    final RelativeLayout layout;

    DressSaleItemCheckClickListener(DressSaleItemBinder binder, SaleOrderDetailListBean.OrderDetailListBean item, RelativeLayout layout) {
        this.binder = binder;
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (item.isChecked) {
            layout.setSelected(false);
            binder.dressSaleActivity.selectedCount--;
        } else {
            binder.dressSaleActivity.selectedCount++;
            layout.setSelected(true);
        }
        // Flipped after the count change so the branch above reads the old state: a checked row
        // decrements, an unchecked one increments.
        item.isChecked = !item.isChecked;
        binder.dressSaleActivity.refreshButtons();
    }
}
