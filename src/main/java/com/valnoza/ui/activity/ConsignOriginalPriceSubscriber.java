/*
 * Fills ConsignChangePriceConfirmActivity from the original price response. originalSalePrice is
 * stored and written into the sale price field, and the strategy, expected income, price rows,
 * discount options and change records are bound. Loading then ends. Errors call refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductChangePriceBean;

class ConsignOriginalPriceSubscriber extends ResultSubscriber {
    final ConsignChangePriceConfirmActivity activity;

    ConsignOriginalPriceSubscriber(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    public void onOriginalPriceLoaded(ProductChangePriceBean changePriceBean) {
        // The stored originalSalePrice lets ConsignPriceCalcRunnable tell whether the entered
        // price differs from it.
        activity.originalSalePrice = changePriceBean.originalSalePrice;
        activity.salePriceEdit.setText(activity.originalSalePrice);

        activity.getFocusView.requestFocus();
        activity.bindStrategy(changePriceBean);
        activity.showExpectIncome(changePriceBean);
        activity.bindPriceInfo(changePriceBean);
        activity.bindDiscountList(changePriceBean);
        activity.bindModifyRecords(changePriceBean);

        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        //接口错误
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        onOriginalPriceLoaded((ProductChangePriceBean) o);
    }
}
