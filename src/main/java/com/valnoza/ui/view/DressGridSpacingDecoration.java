/*
 * Spaces the cells of a three-column grid inside DressFilterLinearLayout: every cell gets 4dp left
 * and right, and cells below the first row get 8dp above.
 */
package com.valnoza.ui.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class DressGridSpacingDecoration extends RecyclerView.ItemDecoration {
    final DressFilterLinearLayout layout;

    DressGridSpacingDecoration(DressFilterLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division gives the row: positions 0 to 2 are row 0 and get no top gap, while
        // position 3 is row 1 and gets 8dp; a view with no adapter position gives -1 / 3 = 0 and
        // also gets none.
        if (parent.getChildAdapterPosition(view) / 3 >= 1) {
            outRect.top = CommonUtils.dip2px(layout.getContext(), 8.0F);
        }
        outRect.left = CommonUtils.dip2px(layout.getContext(), 4.0F);
        outRect.right = CommonUtils.dip2px(layout.getContext(), 4.0F);
    }
}
