/*
 * On each scroll, checks the first laid-out child's adapter position. When filter items exist and
 * that position is 1 or later, it shows the empty hint layout and turns the parent's toolbar
 * scroll flags on. Otherwise it hides the layout and turns the flags off. The parent fragment is
 * cast to WishFragment without a check, so it has to be one.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class WishProductRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final WishProductFragment fragment;

    WishProductRecyclerScrollListener(WishProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // getChildAt(0) is the first attached child, so this is the topmost position currently
        // laid out, not the adapter's first item.
        int firstVisibleItem = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        if (CommonUtils.isNotEmpty(fragment.filterItems) && firstVisibleItem >= 1) {
            fragment.emptyHintLayout.setVisibility(View.VISIBLE);
            ((WishFragment) fragment.getParentFragment()).setToolbarScrollFlags(true);
        } else {
            fragment.emptyHintLayout.setVisibility(View.GONE);
            ((WishFragment) fragment.getParentFragment()).setToolbarScrollFlags(false);
        }
    }
}
