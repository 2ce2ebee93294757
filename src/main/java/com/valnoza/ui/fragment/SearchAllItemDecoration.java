/*
 * Item decoration that gives every list item except the last a 10dp top margin and 5.5dp left and
 * right margins, converted to pixels with the fragment's activity.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SearchAllItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;
    SearchAllItemDecoration(SearchAllFragment searchAllFragment) {
        this.searchAllFragment = searchAllFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // position + 1 equals itemCount only for the last item. For example, with 8 items,
        // position 7 gets no offsets set here.
        if (parent.getChildPosition(view) + 1 != parent.getAdapter().getItemCount()) {
            outRect.top = CommonUtils.dpToPx(searchAllFragment.mActivity, 10.0f);
            outRect.left = CommonUtils.dpToPx(searchAllFragment.mActivity, 5.5f);
            outRect.right = CommonUtils.dpToPx(searchAllFragment.mActivity, 5.5f);
        }
    }
}
