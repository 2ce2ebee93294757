/*
 * Sets only the left offset of each item: 20 dp before the item at adapter position 0 and 8 dp
 * before all others, converted with the fragment's activity.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class WishItemDecoration extends RecyclerView.ItemDecoration {
    private final WishProductFragment fragment;

    WishItemDecoration(WishProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int mPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) gets the 8 dp offset.
        if (mPosition == 0) {
            outRect.left = CommonUtils.dp2px(fragment.mActivity, 20.0F);
        } else {
            outRect.left = CommonUtils.dp2px(fragment.mActivity, 8.0F);
        }
    }
}
