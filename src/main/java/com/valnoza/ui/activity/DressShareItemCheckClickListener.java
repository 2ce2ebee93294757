/*
 * Toggles one row in DressShareActivity, keeping selectedCount and the row layout's selected state
 * in step, and calls updateSumButton afterwards; checking is capped at five rows.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.ToastUtil;

class DressShareItemCheckClickListener implements View.OnClickListener {
    final DressShareItemBinder binder;
    final RecordDetailBean item;
    final RelativeLayout layout;

    DressShareItemCheckClickListener(DressShareItemBinder binder, RecordDetailBean item, RelativeLayout layout) {
        this.binder = binder;
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (item.isChecked) {
            layout.setSelected(false);
            binder.dressShareActivity.selectedCount--;
        } else {
            // Only adding is capped: with 5 already checked, tapping an unchecked row shows a
            // toast and returns before the count or the item changes, while unchecking is always
            // allowed.
            if (binder.dressShareActivity.selectedCount == 5) {
                ToastUtil.showToastCompat(binder.dressShareActivity.mActivity, "单次最多只能选择5件商品哦!");
                return;
            }
            binder.dressShareActivity.selectedCount++;
            layout.setSelected(true);
        }
        item.isChecked = !item.isChecked;
        binder.dressShareActivity.updateSumButton();
    }
}
