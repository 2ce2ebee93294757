package com.valnoza.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 两列商品列表的间距：外侧 edgeGap，中间 gap，每行下方 bottomGap。
 * Written from its callers (search, short list, gown, wish, recommend lists):
 * {@code new ProductItemDecoration(14dp, 5.5dp, 12dp, noHeader)}; with {@code noHeader == false} adapter
 * position 0 is a header view and gets no offsets (SearchProductResultActivity swaps the two while its header
 * is attached).
 */
public class ProductItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeGap;
    private final int gap;
    private final int bottomGap;
    private final boolean noHeader;

    public ProductItemDecoration(int edgeGap, int gap, int bottomGap, boolean noHeader) {
        this.edgeGap = edgeGap;
        this.gap = gap;
        this.bottomGap = bottomGap;
        this.noHeader = noHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!noHeader && position == 0) {
            return;
        }
        {
            int spanIndex;
            int spanSize = 1;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (lp instanceof GridLayoutManager.LayoutParams) {
                spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
                spanSize = ((GridLayoutManager.LayoutParams) lp).getSpanSize();
            } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
                if (((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                    spanSize = 2;
                }
            } else {
                spanIndex = (noHeader ? position : position - 1) % 2;
            }
            if (spanSize > 1) {
                // 占满一行的条目（如分组标题）不加间距
                return;
            }
            if (spanIndex == 0) {
                outRect.left = edgeGap;
                outRect.right = gap;
            } else {
                outRect.left = gap;
                outRect.right = edgeGap;
            }
            outRect.bottom = bottomGap;
        }
    }
}
