/*
 * A Runnable that focuses etMarketPrice in ConsignPriceConfirmActivity and shows the soft keyboard
 * for it.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

class ConsignPriceFocusRunnable implements Runnable {
    final ConsignPriceConfirmActivity activity;

    ConsignPriceFocusRunnable(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.etMarketPrice.requestFocus();
        CommonUtils.showSoftInput(activity.etMarketPrice);
    }
}
