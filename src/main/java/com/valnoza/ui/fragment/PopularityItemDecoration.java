/*
 * Spaces the items of a list in NewHomePopularityLookFragment. Every item gets an 8 dp right
 * margin, and the first item also gets a 14 dp left margin.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class PopularityItemDecoration extends RecyclerView.ItemDecoration {
    final NewHomePopularityLookFragment fragment;

    PopularityItemDecoration(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first item is found by layout position rather than adapter position. The dp values
        // are converted to pixels with the activity's density.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = CommonUtils.dip2px(this.fragment.mActivity, 14.0F);
        }

        outRect.right = CommonUtils.dip2px(this.fragment.mActivity, 8.0F);
    }
}
