/*
 * Adds horizontal insets around items of a RecyclerView, using DressAdapter's context to turn dp
 * values into pixels.
 */
package com.valnoza.ui.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final DressAdapter adapter;

    SpacingDecoration(DressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // Only the item at position 0 gets a 12 dp left inset. Every item, the first one included,
        // gets 10 dp on the right.
        if (position == 0) {
            outRect.left = CommonUtils.dpToPx(adapter.context, 12);
        }
        outRect.right = CommonUtils.dpToPx(adapter.context, 10);
    }
}
