/*
 * Sets filterSelectLayout's visibility from the first visible child's adapter position and top
 * offset. Positions 0 to homeItems.size() are header rows, and every scroll event is also passed
 * on to dislikeLayout and the filter guide animation.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class ProductListScrollListener extends RecyclerView.OnScrollListener {
    final DressFragment fragment;

    ProductListScrollListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View firstChild = recyclerView.getChildAt(0);
        int firstPos = recyclerView.getChildAdapterPosition(firstChild);
        float firstOffset = firstChild.getTop();
        // The header is shown once the list has scrolled past the home items.
        if (firstPos <= fragment.homeItems.size()) {
            if (firstPos == fragment.homeItems.size()) {
                if (firstOffset <= -CommonUtils.dp2px(YiApplication.getInstance(), 16.0F)) {
                    fragment.filterSelectLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.filterSelectLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.filterSelectLayout.setVisibility(View.GONE);
            }
        } else {
            fragment.filterSelectLayout.setVisibility(View.VISIBLE);
        }
        // These two calls run on every scroll event, whatever visibility was chosen above.
        fragment.dislikeLayout.onScrolled();
        fragment.showFilterGuideAnim();
    }
}
