/*
 * Toggles the selection of the tapped wish item, redraws the list and writes the selected total
 * from WishBean.getSelectSize.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.WishBean;

class WishMoveItemClickListener implements ViewPositionCallback {
    final WishMoveActivity activity;

    WishMoveItemClickListener(WishMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        //切换选中状态
        activity.wishList.get(position).isSelect = !activity.wishList.get(position).isSelect;
        activity.adapter.notifyDataSetChanged();
        // The count is recomputed over the whole list, so tapping a selected item deselects it and
        // the shown number drops by one.
        activity.addSizeText.setText(String.valueOf(WishBean.getSelectSize(activity.wishList)));
    }
}
