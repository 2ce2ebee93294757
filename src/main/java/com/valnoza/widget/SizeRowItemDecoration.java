/*
 * Adds right spacing to a single item of a size row, the one at adapter position firstRow.size() -
 * 1. It gets 0dp when the row is the last column and 14dp otherwise, and all other items get no
 * offset.
 */
package com.valnoza.widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.utils.CommonUtils;

class SizeRowItemDecoration extends RecyclerView.ItemDecoration {

    final NewSizeDetailLinearLayout layout;
    final ProductDetailBean.NewProductSizeDetail detail;
    final boolean isLastColumn;

    SizeRowItemDecoration(NewSizeDetailLinearLayout layout, ProductDetailBean.NewProductSizeDetail detail, boolean isLastColumn) {
        super();
        this.layout = layout;
        this.detail = detail;
        this.isLastColumn = isLastColumn;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // lastPosition is firstRow.size() + 1, so lastPosition - 2 is the index of the last
        // header. For example, four headers give position 3.
        int lastPosition = detail.firstRow.size() + 1;
        int currentPosition = parent.getChildAdapterPosition(view);
        if (currentPosition == lastPosition - 2) {
            if (isLastColumn) {
                outRect.right = CommonUtils.dp2px(layout.context, 0f);
            } else {
                outRect.right = CommonUtils.dp2px(layout.context, 14f);
            }
        }
    }
}
