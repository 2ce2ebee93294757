/*
 * Adds horizontal insets only at the two ends of a RecyclerView list: a left inset before the
 * first item and a right inset after the last item.
 */
package com.valnoza.other;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int firstOffset;
    boolean customFirstOffset = false;

    public EdgeSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Once this is called, the first item always uses this left inset instead of spacing.
     */
    public void setFirstOffset(int firstOffset) {
        this.firstOffset = firstOffset;
        customFirstOffset = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildPosition(view) == 0) {
            if (customFirstOffset) {
                outRect.left = firstOffset;
            } else {
                outRect.left = spacing;
            }
        }
        // In a one-item list, position 0 is also the last position, so that item gets both insets.
        if (parent.getChildPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
