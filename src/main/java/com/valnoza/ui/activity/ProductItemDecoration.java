/*
 * Sets left and right padding on two-column product cells in the detail list so that paired cells
 * mirror each other. Adapter position 0 is a header and gets no offset. The other positions are
 * shifted down by one and split into comment, related and recommended sections using the sizes of
 * the activity's three lists, which must match what the adapter shows.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class ProductItemDecoration extends RecyclerView.ItemDecoration {

    final NewProductDetailActivity activity;

    public ProductItemDecoration(NewProductDetailActivity activity, int leftGap, int rightGap) {
        this.activity = activity;
        this.leftGap = leftGap;
        this.rightGap = rightGap;
    }

    /**
     * leftGap goes on the left of odd cells and on the right of even cells; rightGap goes on the
     * opposite sides.
     */
    private int leftGap, rightGap;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) return;
        // Example with 4 comments and 5 related items: adapter position 7 becomes 6, which is 2
        // into the related range. That is even, so the cell gets left = rightGap and right =
        // leftGap.
        position = position - 1;
        if (CommonUtils.isNotEmpty(activity.commentList)) {
            if (position > activity.commentList.size() && position < (activity.commentList.size() + activity.relatedProductList.size())) {
                if ((position - activity.commentList.size()) % 2 == 1) {
                    outRect.left = leftGap;
                    outRect.right = rightGap;
                } else {
                    outRect.right = leftGap;
                    outRect.left = rightGap;
                }
            } else if (position > (activity.commentList.size() + activity.relatedProductList.size()) && position < (activity.commentList.size() + activity.relatedProductList.size() + activity.recommendedProductList.size())) {
                if ((position - activity.commentList.size() - activity.relatedProductList.size()) % 2 == 1) {
                    outRect.left = leftGap;
                    outRect.right = rightGap;
                } else {
                    outRect.right = leftGap;
                    outRect.left = rightGap;
                }
            }
        } else {
            // Without comments the related section starts at index 0. Positions that equal a
            // section boundary, or fall outside both ranges, get no offset from this decoration.
            if (position > 0 && position < activity.relatedProductList.size()) {
                if (position % 2 == 1) {
                    outRect.left = leftGap;
                    outRect.right = rightGap;
                } else {
                    outRect.right = leftGap;
                    outRect.left = rightGap;
                }
            } else if (position > activity.relatedProductList.size() && position < (activity.relatedProductList.size() + activity.recommendedProductList.size())) {
                if ((position - activity.relatedProductList.size()) % 2 == 1) {
                    outRect.left = leftGap;
                    outRect.right = rightGap;
                } else {
                    outRect.right = leftGap;
                    outRect.left = rightGap;
                }
            }
        }
    }
}
