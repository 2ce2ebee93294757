/*
 * Loads the initial price data for the consign price confirm screen. On success it fills the
 * pricing strategy, summary and price info list and then ends the loading state; on failure it
 * calls the activity's refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductPriceBean;

class PriceDataCallback extends ResultSubscriber<ProductPriceBean> {
    final ConsignPriceConfirmActivity activity;

    PriceDataCallback(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    public void onPriceLoaded(ProductPriceBean productPriceBean) {
        this.activity.bindPricingStrategy(productPriceBean);
        this.activity.bindPriceSummary(productPriceBean);
        this.activity.bindPriceInfoList(productPriceBean);
        this.activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.refreshData();
    }

    @Override
    public void onNext(ProductPriceBean productPriceBean) {
        onPriceLoaded(productPriceBean);
    }
}
