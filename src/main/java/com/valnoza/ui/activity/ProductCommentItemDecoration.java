/*
 * Spaces the rows of the product comment list by adding a 30 dp top offset to every item except
 * the one at adapter position 0.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

public class ProductCommentItemDecoration extends RecyclerView.ItemDecoration {

    final ProductCommentListActivity activity;

    public ProductCommentItemDecoration(ProductCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION, which is -1, for a view
        // without a position, and such a view also gets the offset.
        if (position != 0) {
            outRect.top = CommonUtils.dpToPx(YiApplication.getInstance(), 30.0F);
        }
    }
}
