/*
 * Adds 12 dp of space above the first row of DressSaleActivity's list; other rows get no offset.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class DressSaleItemDecoration extends RecyclerView.ItemDecoration {

    final DressSaleActivity dressSaleActivity;

    DressSaleItemDecoration(DressSaleActivity activity) {
        dressSaleActivity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view without an adapter position, and -1 never
        // matches 0.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.top = CommonUtils.dp2px(dressSaleActivity.mActivity, 12.0F);
        }
    }
}
