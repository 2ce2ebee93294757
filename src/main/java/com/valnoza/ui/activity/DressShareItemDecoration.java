/*
 * Adds 12 dp of space above the first row of DressShareActivity's list.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class DressShareItemDecoration extends RecyclerView.ItemDecoration {

    final DressShareActivity dressShareActivity;

    DressShareItemDecoration(DressShareActivity activity) {
        dressShareActivity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position yields -1, so it gets no offset.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.top = CommonUtils.dp2px(dressShareActivity.mActivity, 12.0F);
        }
    }
}
