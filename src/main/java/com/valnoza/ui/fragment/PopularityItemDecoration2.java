/*
 * Spaces the photo list inside PopularityViewHolder: each item gets an 11dp right offset, the
 * first item also a 14dp left offset, and the last item a 14dp right offset instead, all converted
 * against the owner fragment's activity.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class PopularityItemDecoration2 extends RecyclerView.ItemDecoration {

    final PopularityViewHolder holder;
    final NewHomePopularityLookFragment fragment;

    PopularityItemDecoration2(PopularityViewHolder $owner, NewHomePopularityLookFragment fragment) {
        super();
        this.holder = $owner;
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.right = CommonUtils.dip2px(holder.fragment.mActivity, 11.0F);
        // Because the checks are else-if, a list with one item takes only the first-item branch,
        // so its right offset stays 11dp.
        if (position == 0) {
            outRect.left = CommonUtils.dip2px(holder.fragment.mActivity, 14.0F);
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = CommonUtils.dip2px(holder.fragment.mActivity, 14.0F);
        }
    }
}
