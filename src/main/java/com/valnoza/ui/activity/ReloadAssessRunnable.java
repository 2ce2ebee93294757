/*
 * Hides the price calculation dialog of the callback's activity when run; PriceAssessCallback
 * posts it with a delay.
 */
package com.valnoza.ui.activity;

class ReloadAssessRunnable implements Runnable {
    final PriceAssessCallback callback;

    ReloadAssessRunnable(PriceAssessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.hideCalcDialog();
    }
}
