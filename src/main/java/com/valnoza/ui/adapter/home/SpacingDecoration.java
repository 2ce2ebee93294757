/*
 * Adds horizontal gaps between items. Every item gets a 10dp right offset, and the item at
 * position 0 also gets a 24dp left offset, so the row starts indented.
 */
package com.valnoza.ui.adapter.home;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

/**
 * 间距设置
 */
class SpacingDecoration extends RecyclerView.ItemDecoration {
    final HomeAdapter adapter;

    SpacingDecoration(HomeAdapter homeAdapter) {
        super();
        adapter = homeAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // Only the first item receives a left offset; all other items keep a left offset of 0.
        if (position == 0) {
            // 设置第一个支持左间距
            outRect.left = CommonUtils.dip2px(YiApplication.getInstance(), 24);
        }
        // 设置右间距
        outRect.right = CommonUtils.dip2px(YiApplication.getInstance(), 10);
    }
}
