package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductChangePriceBean;

class ConsignOriginalPriceSubscriber extends ResultSubscriber {
    final ConsignChangePriceConfirmActivity activity;

    ConsignOriginalPriceSubscriber(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the original price into the input, fills every section, then ends the page loading
     * state.
     */
    public void onOriginalPriceLoaded(ProductChangePriceBean changePriceBean) {
        // Kept as the returned string; ConsignPriceCalcRunnable compares the input text against it
        // with equals.
        activity.originalPrice = changePriceBean.originalSalePrice;
        activity.priceInput.setText(activity.originalPrice);

        activity.hintView.requestFocus();
        activity.updateStrategy(changePriceBean);
        activity.showExpectIncome(changePriceBean);
        activity.showPriceList(changePriceBean);
        activity.showDiscountList(changePriceBean);
        activity.showLogList(changePriceBean);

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
