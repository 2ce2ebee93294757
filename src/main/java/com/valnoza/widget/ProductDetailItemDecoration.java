/*
 * Sets spacing around the rows of a product detail RecyclerView according to the ViewHolder type
 * of each child. Most listed holder types get only a top gap of 14 to 40dp. ProductHolder cells
 * are split into left and right columns by adapter position parity and get unequal side padding
 * with no top gap. Any other holder gets no offset. startWithRight swaps which parity is treated
 * as the left column.
 */
package com.valnoza.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductCommentHolder;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.holder.ProductBrandHolder;
import com.valnoza.ui.holder.ProductDetailBannerHolder;
import com.valnoza.ui.holder.ProductDetailCommentAllHolder;
import com.valnoza.ui.holder.ProductDetailHolder;
import com.valnoza.ui.holder.ProductDetailImageHolder;
import com.valnoza.ui.holder.ProductDetailInnerHolder;
import com.valnoza.ui.holder.ProductSectionTitleHolder;
import com.valnoza.utils.CommonUtils;

public class ProductDetailItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * When false, odd positions get 14dp on the left and 5.5dp on the right; when true, even
     * positions do.
     */
    public boolean startWithRight;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        // smallSpace is assigned only in the ProductHolder branch, which returns before the shared
        // top assignment.
        int smallSpace;
        int normalSpace;

        if (holder instanceof ProductDetailHolder || holder instanceof ProductSectionTitleHolder) {
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 40);
        } else if (holder instanceof ProductDetailImageHolder) {
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 14);
        } else if (holder instanceof ProductDetailCommentAllHolder) {
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 30);
        } else if (holder instanceof ProductDetailInnerHolder) {
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 16);
        } else if (holder instanceof ProductCommentHolder || holder instanceof ProductBrandHolder) {
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 30);
        } else if (holder instanceof ProductDetailBannerHolder) {
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 20);
        } else if (holder instanceof ProductHolder) {

            smallSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 14);
            normalSpace = CommonUtils.dpToPx(YiApplication.getInstance(), 5.5f);

            // Example with startWithRight false: position 3 gives 3 % 2 = 1, matching 1, so left
            // is 14dp and right 5.5dp. Position 4 gives 0, so left is 5.5dp and right 14dp.
            if (childAdapterPosition % 2 == (!startWithRight ? 1 : 0)) {
                outRect.left = smallSpace;
                outRect.right = normalSpace;
            } else {
                outRect.left = normalSpace;
                outRect.right = smallSpace;
            }
            // Returns early so product cells get side offsets only, never a top offset.
            return;
        } else {
            // Unlisted holders leave outRect as RecyclerView passed it, which is all zeros.
            return;
        }
        // Reached only from branches that assigned normalSpace, which here is the top gap.
        outRect.top = normalSpace;
    }
}
