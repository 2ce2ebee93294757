/*
 * Handles a tap on a date cell: marks the rent day at that position as selected in the date
 * adapter, redraws every cell and shows the confirm button.
 */
package com.valnoza.widget;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.RentDay;

class GownDetailItemClickListener implements ViewPositionCallback {

    final GownDetailBottomSheetDialog dialog;

    GownDetailItemClickListener(GownDetailBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        this.dialog.dateAdapter.setSelectedDay(this.dialog.rentDays.get(position));
        this.dialog.dateAdapter.notifyDataSetChanged();
        this.dialog.confirmButton.setVisibility(View.VISIBLE);
    }
}
