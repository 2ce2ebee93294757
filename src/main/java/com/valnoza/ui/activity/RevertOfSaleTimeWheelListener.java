/*
 * Keeps the period wheel in step with the hourWheel date wheel on the for-sale screen. When the
 * date changes, the period wheel gets that date's periods, with special position 0 when doubleBox
 * is "1" and -1 otherwise. A date with no periods makes the date wheel jump to another date.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.WheelSelectListener;

class RevertOfSaleTimeWheelListener implements WheelSelectListener {
    final RevertOfSaleActivity activity;
    final LoopView hourWheel, periodWheel;

    RevertOfSaleTimeWheelListener(final RevertOfSaleActivity activity1, LoopView hourWheel, LoopView periodWheel) {
        activity = activity1;
        this.hourWheel = hourWheel;
        this.periodWheel = periodWheel;
    }

    @Override
    public void onTimeChanged(int position) {
        // The outer catch absorbs a position outside reserveTimes and leaves both wheels
        // unchanged.
        try {
            DeliveryReserveTimeBean reserveDeliveryTimeBean = activity.reserveTimes.get(position);
            if (reserveDeliveryTimeBean.period != null) {
                // Only the exact string "1" selects special position 0. A null doubleBox or any
                // other value gives -1.
                if ("1".equals(reserveDeliveryTimeBean.doubleBox)) {
                    periodWheel.setSpecialPos(0);
                } else {
                    periodWheel.setSpecialPos(-1);
                }
                periodWheel.setItems(activity.reserveTimes.get(position).period);
            } else {
                try {
                    // A date with no periods is skipped. Example: if entry 0 has none, the wheel
                    // moves to 1 and shows entry 1's periods. Past the end, both wheels move back
                    // to the nearest earlier date that has periods.
                    DeliveryReserveTimeBean nextTimeBean = activity.reserveTimes.get(position + 1);
                    hourWheel.setCurrentPosition(position + 1);
                    periodWheel.setSpecialPos("1".equals(nextTimeBean.doubleBox) ? 0 : -1);
                    periodWheel.setItems(nextTimeBean.period);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Searches backwards from the date before the tapped one. For example, with
                    // entries 0 and 1 holding periods and an empty last entry 2, picking 2 moves
                    // both wheels to 1. If no earlier entry has periods, nothing changes.
                    for (int i = position - 1; i >= 0; i--) {
                        if (activity.reserveTimes.get(i).period != null) {
                            hourWheel.setCurrentPosition(i);
                            periodWheel.setSpecialPos("1".equals(activity.reserveTimes.get(i).doubleBox) ? 0 : -1);
                            periodWheel.setItems(activity.reserveTimes.get(i).period);
                            break;
                        }
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
