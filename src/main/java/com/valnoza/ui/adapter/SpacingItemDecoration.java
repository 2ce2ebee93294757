/*
 * Adds 16dp of space below every item in a RecyclerView, converting dp to pixels through the
 * BoxListAdapter's context.
 */
package com.valnoza.ui.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final BoxListAdapter adapter;

    SpacingItemDecoration(BoxListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = CommonUtils.dpToPx(adapter.context, 16);
    }
}
