/*
 * Spaces the items of ProductEdgeHeaderHolder's horizontal list: 8 dp after each item, a 71 dp
 * lead before the first item and no gap after the last.
 */
package com.valnoza.ui.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    final ProductEdgeHeaderHolder holder;

    SpaceItemDecoration(ProductEdgeHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = CommonUtils.dp(holder.adapter.activity, 8.0F);
        // With a single item, position 0 takes this branch, so that item keeps the 8 dp right gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = CommonUtils.dp(holder.adapter.activity, 71.0F);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = CommonUtils.dp(holder.adapter.activity, 0.0F);
        }
    }
}
