/*
 * Adds right spacing after every item except the last and, when enabled, left spacing before the
 * first item.
 */
package com.valnoza.other.a;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class EdgeSpaceDecoration extends RecyclerView.ItemDecoration {

    private int leftOffset;
    private int rightOffset;
    /**
     * This flag is read on each offset pass, so a change applies when offsets are next computed.
     */
    private boolean hasLeadingSpace = false;

    public EdgeSpaceDecoration(int leftOffset, int rightOffset) {
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        hasLeadingSpace = false;
    }

    public void setHasLeadingSpace(boolean hasLeadingSpace) {
        this.hasLeadingSpace = hasLeadingSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter lm = parent.getAdapter();

        // With 5 items, positions 0 to 3 get rightOffset and position 4 gets none. With no
        // adapter, no right spacing is set.
        if (lm != null && position != lm.getItemCount() - 1) {

            outRect.right = rightOffset;
        }
        if (hasLeadingSpace && position == 0) {
            outRect.left = leftOffset;
        }
    }

}
