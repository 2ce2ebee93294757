/*
 * Spaces the category tiles with a 14dp gap on the left of each tile and an equal gap on the right
 * of the last one, so the row has even margins at both ends.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellerCategoryDecoration extends RecyclerView.ItemDecoration {
    final ConsignSellerActivity activity;

    SellerCategoryDecoration(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left = CommonUtils.dp2px(this.activity.mActivity, 14.0F);
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            rect.right = rect.left;
        }
    }
}
