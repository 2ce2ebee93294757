/*
 * Snaps a horizontal list so the chosen item's start rests 80 pixels past the start padding rather
 * than at the center. findSnapView picks the target item, and calculateDistanceToFinalSnap turns
 * that item into a scroll offset through distanceFromCenter. Both use one horizontal
 * OrientationHelper, created on first use.
 */
package com.valnoza.other.snap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class RecyclerSnapHelper extends LinearSnapHelper {

    /**
     * Created once and reused, so it stays bound to the first layout manager passed in.
     */
    private OrientationHelper orientationHelper;

    // Offset of the view's start from the start padding, keeping an 80px lead
    private int distanceFromCenter(View view, OrientationHelper orientationHelper) {
        // For example, a start of 200 with padding 16 gives 200 - 16 - 80 = 104 pixels left to
        // scroll; a negative result scrolls backwards.
        return orientationHelper.getDecoratedStart(view) - orientationHelper.getStartAfterPadding() - 80;
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Only LinearLayoutManager gets this custom choice; other managers fall back to
        // LinearSnapHelper's own pick.
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // -1 means no item is visible, so there is nothing to snap to.
            if (first == -1) {
                return null;
            }

            // At the end of the list, the last item is chosen if less than half its width is
            // showing: with width 300 and end 100, 100 < 150.
            if (last == layoutManager.getItemCount() - 1) {
                View view = layoutManager.findViewByPosition(last);
                if (helper.getDecoratedEnd(view) < helper.getDecoratedMeasurement(view) / 2) {
                    return layoutManager.findViewByPosition(last);
                }
            }

            View firstCameView = layoutManager.findViewByPosition(first);
            // A first item with less than two thirds showing yields to the next one: width 300
            // gives 300 * 2 / 3 = 200, so an end at 150 moves the target to first + 1.
            if (helper.getDecoratedEnd(firstCameView) < helper.getDecoratedMeasurement(firstCameView) * 2 / 3 || helper.getDecoratedEnd(firstCameView) <= 0) {
                return layoutManager.findViewByPosition(first + 1);
            }

            return firstCameView;
        } else
            return super.findSnapView(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromCenter(targetView, getOrientationHelper(layoutManager));
        } else {
            // Vertical offset out[1] stays 0 from array creation, so snapping never scrolls
            // vertically.
            out[0] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager, getOrientationHelper(layoutManager));
    }
}
