/*
 * Picks which of the fragment's two tag bars is shown as the list scrolls. filterRecyclerView is
 * shown while the header row is first and its bottom still lies below a threshold, and
 * fakeFilterRecyclerView is shown otherwise. The threshold is 54 dp from the top when the selected
 * topic has comments, or a full screen height when it has none.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DensityUtil;

class PopularityScrollListener extends RecyclerView.OnScrollListener {
    final NewHomePopularityLookFragment fragment;

    PopularityScrollListener(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        float visibleBottom;
        View firstChild = view.getChildAt(0);
        int firstPosition = view.getChildAdapterPosition(firstChild);
        if (this.fragment.selectedTopic != null && CommonUtils.isNotEmpty(this.fragment.selectedTopic.productCommentBeans)) {
            // Example at density 3: 54 dp is 162 px. A header bottom at 300 px gives 138, so the
            // header's bar stays. At 100 px the value clamps to 0 and the sticky bar shows.
            visibleBottom = Math.max(0.0F, (float) firstChild.getBottom() - (float) CommonUtils.dip2px(this.fragment.mActivity, 54.0F));
        } else {
            visibleBottom = Math.max(0.0F, (float) firstChild.getBottom() - (float) DensityUtil.getInstance().getScreenHeight());
        }

        // the sticky tag bar takes over once the header's tag bar has scrolled away
        if (firstPosition == 0 && visibleBottom > 0.0F) {
            this.fragment.fakeFilterRecyclerView.setVisibility(View.INVISIBLE);
            this.fragment.filterRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.fakeFilterRecyclerView.setVisibility(View.VISIBLE);
            this.fragment.filterRecyclerView.setVisibility(View.INVISIBLE);
        }

    }
}
