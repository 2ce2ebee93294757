/*
 * Spaces recommended items. Every item gets 18 dp at the bottom and 11 dp on the right, and only
 * the leading items get 11 dp on the left.
 */
package com.valnoza.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.utils.CommonUtils;

public class NewPopularityProductDetailRecommendSpaceItemDecoration extends RecyclerView.ItemDecoration {

	public NewPopularityProductDetailRecommendSpaceItemDecoration() {
		super();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int childAdapterPosition = parent.getChildAdapterPosition(view);
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		outRect.bottom = CommonUtils.dpToPx(view.getContext(), 18);
		if (layoutManager instanceof GridLayoutManager) {
			//网格布局
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			// With two spans, positions 0 and 1 count as leading; with any other span count, or a
			// non-grid manager, only position 0 does.
			if (gridLayoutManager.getSpanCount() == 2) {
				if (childAdapterPosition == 0 || childAdapterPosition == 1)
					outRect.left = CommonUtils.dpToPx(view.getContext(), 11);
			} else {
				if (childAdapterPosition == 0)
					outRect.left = CommonUtils.dpToPx(view.getContext(), 11);
			}
		} else {
			//其他布局
			if (childAdapterPosition == 0)
				outRect.left = CommonUtils.dpToPx(view.getContext(), 11);
		}

		outRect.right = CommonUtils.dpToPx(view.getContext(), 11);
	}
}
