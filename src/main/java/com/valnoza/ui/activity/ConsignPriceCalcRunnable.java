/*
 * Delayed step after a price calculation made without loading. It hides loading and toasts that
 * the fee was recalculated only when income is valid and the field differs from originalSalePrice.
 * It always shows the confirm view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ToastUtil;

class ConsignPriceCalcRunnable implements Runnable {
    final ConsignPriceCalcSubscriber calcSubscriber;

    ConsignPriceCalcRunnable(ConsignPriceCalcSubscriber calcSubscriber) {
        this.calcSubscriber = calcSubscriber;
    }

    @Override
    public void run() {
        calcSubscriber.activity.hideLoading();
        if (calcSubscriber.activity.hasValidIncome && !calcSubscriber.activity.salePriceEdit.getText().toString().equals(calcSubscriber.activity.originalSalePrice)) {
            ToastUtil.showAppToastView("服务费用已经重新计算");
        }
        calcSubscriber.activity.confirmView.setVisibility(View.VISIBLE);
    }
}
