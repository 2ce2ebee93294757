/*
 * Gives every item the same left, right and bottom offsets from its three fields.
 */
package com.valnoza.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BrandItemDecoration extends RecyclerView.ItemDecoration {

    private int leftOffset;
    private int rightOffset;
    private int bottomOffset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The top offset is left untouched.
        outRect.left = leftOffset;
        outRect.right = rightOffset;
        outRect.bottom = bottomOffset;
    }
}
