/*
 * Sets left and right insets for two-column grid items that come after the header rows. In
 * staggered mode, the column parity comes from the span index and each item also gets a 10 dp top
 * gap. In plain mode, the parity comes from the adapter position, with headers removed and an
 * optional skipped position. Odd columns mirror the even-column insets.
 */
package com.valnoza.other;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacingLeft, spacingRight;
    private int headerCount;
    private boolean staggered;
    private int skipPosition = -1;

    public GridSpacingItemDecoration(int headerCount, int spacingLeft, int spacingRight) {
        this.headerCount = headerCount;//header头部个数
        this.spacingLeft = spacingLeft;
        this.spacingRight = spacingRight;
    }

    public GridSpacingItemDecoration(int headerCount, int spacingLeft, int spacingRight, boolean staggered) {
        this.headerCount = headerCount;
        this.spacingLeft = spacingLeft;
        this.spacingRight = spacingRight;
        this.staggered = staggered;
    }

    public int getSkipPosition() {
        return skipPosition;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setSkipPosition(int skipPosition) {
        this.skipPosition = skipPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item and the header items get no offsets
        if(position + 1 == parent.getAdapter().getItemCount()){
            return;
        }

        // With headerCount 1, positions 0 and 1 both return here, so insets start at position 2.
        if(position <= headerCount){
            return;
        }
        if(staggered) {
            outRect.top = CommonUtils.dpToPx(YiApplication.getInstance(), 10f);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Even spans get (spacingLeft, spacingRight), and odd spans get the same two values
            // swapped.
            if (layoutParams.getSpanIndex() % 2 == 0) {
                outRect.left = spacingLeft;
                outRect.right = spacingRight;
            } else {
                outRect.left = spacingRight;
                outRect.right = spacingLeft;
            }

        }else {
            // With headerCount 1, position 2 maps to newPos 0, which is treated as the first even
            // column.
            int newPos = position - headerCount - 1;
            // The default -1 turns skipping off, and so does 0.
            if (skipPosition > 0) {
                if (newPos == skipPosition) {
                    return;
                }
                if (newPos > skipPosition) {
                    // With skipPosition 3, newPos 3 gets no insets and newPos 4 becomes 0. Parity
                    // therefore restarts after the skipped item.
                    newPos = newPos - skipPosition -1;
                }
            }
            if (newPos % 2 == 0) {
                outRect.left = spacingLeft;
                outRect.right = spacingRight;
            } else {
                outRect.right = spacingLeft;
                outRect.left = spacingRight;
            }
        }
    }
}
