/*
 * Handles the "can buy" switch on the brand page by keeping its two copies in step and writing 1
 * or 0 into categoryParam.brandCanbuy.
 */
package com.valnoza.ui.activity;

import android.widget.CompoundButton;

class BrandCanbuyCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches are set to the new value. CompoundButton only notifies its listener when
        // the state actually changes, so the switch that was just toggled does not fire this
        // listener again.
        activity.buySwitch.setChecked(isChecked);
        activity.secondBuySwitch.setChecked(isChecked);
        if (isChecked) {
            activity.categoryParam.brandCanbuy = 1;
        } else {
            activity.categoryParam.brandCanbuy = 0;
        }
        // The filter change only starts the refresh timer; the product reload itself is left to
        // that timer.
        activity.startRefreshTimer();
    }

    final BrandActivity activity;

    BrandCanbuyCheckListener(BrandActivity activity) {
        this.activity = activity;
    }
}
