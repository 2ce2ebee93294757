/*
 * Spaces items in a RecyclerView laid out in rows of three, using dp values converted to pixels.
 */
package com.valnoza.widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class FilterGroupItemDecoration extends RecyclerView.ItemDecoration {

    final FilterGroupView groupView;

    FilterGroupItemDecoration(FilterGroupView view) {
        groupView = view;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Rows after the first get an 8dp top gap. For example, position 4 is row 1, column 1, so
        // it gets top 8dp, left 4dp and right 4dp.
        if(recyclerView.getChildAdapterPosition(view) / 3 >= 1) {
            rect.top = CommonUtils.dpToPx(groupView.context, 8.0F);
        }
        // Items in the first column sit flush left. Every item gets a 4dp right gap.
        if(recyclerView.getChildAdapterPosition(view) % 3 == 0) {
            rect.left = 0;
        } else {
            rect.left = CommonUtils.dpToPx(groupView.getContext(), 4.0F);
        }
        rect.right = CommonUtils.dpToPx(groupView.context, 4.0F);
    }
}
