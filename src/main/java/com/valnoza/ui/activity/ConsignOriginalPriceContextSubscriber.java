/*
 * Applies the original price response to ConsignChangePriceConfirmActivity. It stores
 * originalSalePrice and writes it into the sale price field, then binds strategy, expected income,
 * price rows, discount options and modification records. It is built with a Context passed to
 * ResultSubscriber and never calls endNetAssessData. Errors call refreshData.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductChangePriceBean;

class ConsignOriginalPriceContextSubscriber extends ResultSubscriber {
    final ConsignChangePriceConfirmActivity activity;

    ConsignOriginalPriceContextSubscriber(ConsignChangePriceConfirmActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onOriginalPriceLoaded(ProductChangePriceBean changePriceBean) {
        activity.originalSalePrice = changePriceBean.originalSalePrice;
        activity.salePriceEdit.setText(activity.originalSalePrice);

        activity.getFocusView.requestFocus();
        activity.bindStrategy(changePriceBean);
        activity.showExpectIncome(changePriceBean);
        activity.bindPriceInfo(changePriceBean);
        activity.bindDiscountList(changePriceBean);
        activity.bindModifyRecords(changePriceBean);
        // INVISIBLE keeps the view's layout space; ConsignPriceCalcRunnable makes it visible
        // again.
        activity.confirmView.setVisibility(View.INVISIBLE);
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
