/*
 * Gives each grid item the same left and right spacing and twice that spacing below it.
 */
package com.valnoza.ui.adapter.home;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final TypeCollectionSearchHolder holder;
    private int spacing;

    public SpacingItemDecoration(TypeCollectionSearchHolder holder, int spacing) {
        this.holder = holder;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        // The top is left at zero. With a spacing of 10, an item gets 10 on each side and 20
        // underneath.
        outRect.bottom = 2*spacing;
    }
}
