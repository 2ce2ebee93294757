/*
 * Keeps the minute wheel in step with the day chosen on the hour wheel of RevertActivity's
 * reservation picker. The selected reserveTimes entry supplies the minute items. A doubleBox flag
 * of "1" marks position 0 as special; otherwise the special position is -1.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.WheelSelectListener;

class RevertTimeWheelListener implements WheelSelectListener {

    final RevertActivity activity;
    final LoopView hourWheel;
    final LoopView minuteWheel;

    RevertTimeWheelListener(RevertActivity activity, LoopView hourWheel, LoopView minuteWheel) {
        this.activity = activity;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
    }

    @Override
    public void onItemSelected(int index) {
        // Any exception, for example from an index outside reserveTimes, is printed and swallowed,
        // so it does not escape the listener.
        try {
            // The hour wheel's index is used directly as an index into reserveTimes.
            if (activity.reserveTimes.get(index).period != null) {
                if ("1".equals(activity.reserveTimes.get(index).doubleBox)) {
                    minuteWheel.setSpecialPos(0);
                } else {
                    minuteWheel.setSpecialPos(-1);
                }
                minuteWheel.setItems(activity.reserveTimes.get(index).period);
            } else {
                // 当天没有可选时段时跳到下一天
                try {
                    // Only one day ahead is tried. If index + 1 is past the end, the inner catch
                    // moves both wheels back to the nearest earlier day that has periods.
                    hourWheel.setCurrentPosition(index + 1);
                    minuteWheel.setSpecialPos("1".equals(activity.reserveTimes.get(index + 1).doubleBox) ? 0 : -1);
                    minuteWheel.setItems(activity.reserveTimes.get(index + 1).period);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    // Scans downward from index - 1 and stops at the first day with periods. For
                    // example, with index 5, day 4 empty and day 3 filled, both wheels move to day
                    // 3.
                    for (int i = index - 1; i >= 0; i--) {
                        if (activity.reserveTimes.get(i).period != null) {
                            hourWheel.setCurrentPosition(i);
                            minuteWheel.setSpecialPos("1".equals(activity.reserveTimes.get(i).doubleBox) ? 0 : -1);
                            minuteWheel.setItems(activity.reserveTimes.get(i).period);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
