/*
 * Adds 20dp of bottom space below the last item of the product bottom sheet's list and sets no
 * offset for other items.
 */
package com.valnoza.widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class ProductBottomSheetItemDecoration extends RecyclerView.ItemDecoration {

    final ProductBottomSheetDialog dialog;

    ProductBottomSheetItemDecoration(ProductBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the layout position with the adapter's item count, so only the final row gets
        // the gap. For example, with 6 items only position 5 gets it.
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = CommonUtils.dp2px(YiApplication.getInstance(), 20f);
        }
    }
}
