/*
 * Adds horizontal gaps between RecyclerView items: every item except the last gets right spacing,
 * and the first item also gets left spacing once setLeftOffsetEnabled(true) has been called.
 */
package com.valnoza.other.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OrderSuccessItemDecoration extends RecyclerView.ItemDecoration {

    private boolean leftOffsetEnabled = false;
    private int leftSpacing, rightSpacing;

    public OrderSuccessItemDecoration(int leftSpacing, int rightSpacing) {
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
    }

    public void setLeftOffsetEnabled(boolean leftOffsetEnabled){
        this.leftOffsetEnabled = leftOffsetEnabled;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report NO_POSITION (-1), which is never the first item and
        // counts as "not last" unless the adapter is empty.
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        //not last item
        if (null != adapter && itemPosition != adapter.getItemCount() - 1) {
            outRect.right = rightSpacing;
        }
        if (leftOffsetEnabled && itemPosition == 0) {
            outRect.left = this.leftSpacing;
        }
    }
}
