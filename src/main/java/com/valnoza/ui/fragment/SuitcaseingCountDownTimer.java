/*
 * Drives the countdown displays in SuitcaseingFragment. Each tick redraws the list only when a box
 * or order is still counting, and the end of the countdown reloads the fragment's data.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CountDownTimer2;

class SuitcaseingCountDownTimer extends CountDownTimer2 {
    private final SuitcaseingFragment fragment;

    SuitcaseingCountDownTimer(SuitcaseingFragment suitcaseingFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = suitcaseingFragment;
    }

    @Override
    public void onFinish() {
        fragment.getDefaultData();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // An empty or null list skips its check. Any exception is swallowed, so a failing
            // check does not propagate out of onTick.
            boolean isBoxDirty = CommonUtils.isNotEmpty(fragment.boxes) ? fragment.hasCountingBoxes() : false;
            boolean isOrderDirty = CommonUtils.isNotEmpty(fragment.cizuOrders) ? fragment.hasCountingCiZuItems() : false;
            if (isBoxDirty || isOrderDirty) {
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }
}
