/*
 * Sets horizontal insets for the items in one filter row's tag list: the outer edges use 5dp when
 * the adapter's showDivider is set and 8dp otherwise, and every item but the last gets a 12dp
 * right gap.
 */
package com.valnoza.ui.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class FilterItemDecoration extends RecyclerView.ItemDecoration {
        final FilterHolder holder;
        final FilterAdapter adapter;
        FilterItemDecoration(FilterHolder holder, FilterAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = holder.adapter.showDivider ? CommonUtils.dip2px(adapter.context, 5.0F) : CommonUtils.dip2px(adapter.context, 8.0F);
            }

            // Example with three items and showDivider false: left 8dp on the first; right 12dp,
            // 12dp, 8dp. A single item gets 8dp on both sides.
            if (parent.getChildLayoutPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                outRect.right = holder.adapter.showDivider ? CommonUtils.dip2px(adapter.context, 5.0F) : CommonUtils.dip2px(adapter.context, 8.0F);
            } else {
                outRect.right = CommonUtils.dip2px(adapter.context, 12.0F);
            }

        }
    }
