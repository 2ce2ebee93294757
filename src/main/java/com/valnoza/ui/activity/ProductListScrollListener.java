package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 商品列表滚动监听器
 * 监听RecyclerView滚动事件，处理筛选面板的显示/隐藏和位置同步
 */
class ProductListScrollListener extends RecyclerView.OnScrollListener {

    final GownActivity activity;

    ProductListScrollListener(GownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View topView = recyclerView.getChildAt(0);
        int firstVisibleItem = recyclerView.getChildAdapterPosition(topView);
        // topY is the bottom edge of the first visible child. While item 0 is partly visible, the
        // filter container follows that edge.
        float topY = topView.getBottom();
        if (firstVisibleItem == 0 && topY > 0) {
            //第一个显示了部分
            if (activity.filterSelectLayout.getVisibility() != View.GONE) {
                activity.filterSelectLayout.setVisibility(View.GONE);
            }

            if (activity.filterLayout != null) {
                // The container is offset by its own height. For example, a bottom of 300 and a
                // headerHeight of 120 give 180.
                float y = topY - activity.headerHeight;
                com.nineoldandroids.view.ViewHelper.setTranslationY(activity.filterLayout, y);
            }
        } else {
            //第一个未显示，如果filter隐藏了，则进行显示
            if (activity.filterSelectLayout.getVisibility() != View.VISIBLE) {
                activity.filterSelectLayout.setVisibility(View.VISIBLE);
            }
            if (activity.filterLayout != null) {
                // Once item 0 is gone, the container is held at -headerHeight and filterSelectLayout is
                // shown in its place.
                com.nineoldandroids.view.ViewHelper.setTranslationY(activity.filterLayout, -activity.headerHeight);
            }
        }
    }
}
