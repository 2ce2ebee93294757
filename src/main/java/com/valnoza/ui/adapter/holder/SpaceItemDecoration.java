/*
 * Gives each row of the list it decorates, here the holder's vertical product list, a 16dp bottom
 * gap. The gap is converted to pixels through the holder's context each time offsets are
 * requested.
 */
package com.valnoza.ui.adapter.holder;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * Adds a 16dp bottom offset below each item.
 */
class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    final CiZuOrderHolder orderHolder;

    SpaceItemDecoration(final CiZuOrderHolder orderHolder) {
        this.orderHolder = orderHolder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = CommonUtils.dip2px(this.orderHolder.context, 16.0f);
    }
}
