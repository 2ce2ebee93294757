package com.valnoza.ui.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * 品牌大厅itemDecoration
 */
class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     * <p/>
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     * <p/>
     * <p>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildLayoutPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first child gets a 24 dp left inset. Every item, the first included, gets 10 dp
        // on the right.
        if (parent.getChildPosition(view) == 0) {
            outRect.left = CommonUtils.dpToPx(owner.context, 24);
        }
        outRect.right = CommonUtils.dpToPx(owner.context, 10);
    }

    /**
     * The decoration reads only owner.context, for its dp conversions.
     */
    final BrandHallAdapter owner;

    SpacingItemDecoration2(BrandHallAdapter brandHallAdapter) {
        owner = brandHallAdapter;
    }
}
