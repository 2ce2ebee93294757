/*
 * Sizes cells in the dialog's date grid: a rent day whose itemType is 0 takes seven spans, and
 * every other rent day takes one.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnoza.ui.bean.RentDay;

class GownDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GownDetailBottomSheetDialog dialog;

    GownDetailSpanSizeLookup(GownDetailBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getSpanSize(int position) {
        return ((RentDay) this.dialog.rentDays.get(position)).itemType == 0 ? 7 : 1;
    }
}
