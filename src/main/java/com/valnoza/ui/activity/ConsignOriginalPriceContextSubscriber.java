package com.valnoza.ui.activity;

import android.content.Context;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductChangePriceBean;

/**
 * Same loading as ConsignOriginalPriceSubscriber, but it passes a Context to the base class,
 * leaves the network state alone and hides the confirm button.
 */
class ConsignOriginalPriceContextSubscriber extends ResultSubscriber {
    final ConsignChangePriceConfirmActivity activity;

    ConsignOriginalPriceContextSubscriber(ConsignChangePriceConfirmActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onOriginalPriceLoaded(ProductChangePriceBean changePriceBean) {
        activity.originalPrice = changePriceBean.originalSalePrice;
        activity.priceInput.setText(activity.originalPrice);

        activity.hintView.requestFocus();
        activity.updateStrategy(changePriceBean);
        activity.showExpectIncome(changePriceBean);
        activity.showPriceList(changePriceBean);
        activity.showDiscountList(changePriceBean);
        activity.showLogList(changePriceBean);
        // INVISIBLE keeps the button's space. ConsignPriceCalcRunnable shows it again.
        activity.confirmButton.setVisibility(View.INVISIBLE);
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
