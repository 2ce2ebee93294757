/*
 * On a tap in SudiyiActivity's box list, moves the tapped box to the top, scrolls there, collapses
 * the bottom sheet and redraws the map markers.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.utils.NumberParser;

class SudiyiBoxItemClickListener implements AdapterClickListener {
    final SudiyiActivity activity;

    SudiyiBoxItemClickListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    public void onClickFromAdapter(View view, int position) {
        // Position 0 is already the top box, so taps on it do nothing.
        if (position != 0) {
            SudiyiBoxBean box = this.activity.boxes.get(position);
            // The box is skipped only when both parsed longitude and latitude are zero or
            // negative. For example, longitude "116.4" with latitude "0" still moves the box.
            if (!(NumberParser.parseDouble(box.longitude) <= 0.0d) || !(NumberParser.parseDouble(box.latitude) <= 0.0d)) {
                this.activity.boxes.remove(box);
                this.activity.boxes.add(0, box);
                this.activity.boxAdapter.notifyDataSetChanged();
                this.activity.boxRecyclerView.scrollToPosition(0);
                // 4 is BottomSheetBehavior's collapsed state.
                if (this.activity.bottomSheetBehavior.getState() != 4) {
                    this.activity.bottomSheetBehavior.setState(4);
                }
                this.activity.refreshMarkers();
            }
        }
    }
}
