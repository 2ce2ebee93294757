/*
 * When an entry is picked on one wheel, fills the given second wheel with that entry's period
 * items from the activity's deliveryTimes.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.WheelSelectListener;

class DeliveryTimeWheelListener implements WheelSelectListener {
    final GownRevertActivity activity;
    final LoopView wheelView;

    DeliveryTimeWheelListener(GownRevertActivity activity, LoopView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void onItemSelected(int position) {
        // An out-of-range position throws. The exception is caught and printed, and the second
        // wheel keeps its old items.
        try {
            this.wheelView.setItems(this.activity.deliveryTimes.get(position).period);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
