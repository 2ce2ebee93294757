/*
 * Applies a price assessment to the consign price confirm screen. It renders the pricing strategy,
 * summary and detail list and records whether an expected income above zero was computed. The
 * submit button is enabled only when both price fields hold text and that income exists.
 * reloadOnFailure chooses how the calculation state is closed on success and on error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductPriceBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;

class PriceAssessCallback extends ResultSubscriber<ProductPriceBean> {
    final ConsignPriceConfirmActivity activity;
    final boolean reloadOnFailure;

    PriceAssessCallback(ConsignPriceConfirmActivity activity, boolean reloadOnFailure) {
        this.activity = activity;
        this.reloadOnFailure = reloadOnFailure;
    }

    public void onAssessSuccess(ProductPriceBean productPriceBean) {
        boolean priceSufficient = true;
        if (this.reloadOnFailure) {
            this.activity.endNetAssessData();
        } else {
            // When reloadOnFailure is false, the calculation dialog is hidden 200 ms later through
            // the activity's handler rather than at once.
            this.activity.handler.postDelayed(new ReloadAssessRunnable(this), 200);
        }
        this.activity.showPricingStrategy(productPriceBean);
        this.activity.bindPriceSummary(productPriceBean);
        this.activity.bindDetailList(productPriceBean);
        // An expectIncome of 0 or less counts as no usable price; for example, "0.00" leaves
        // priceCalculated false.
        this.activity.priceCalculated = NumberParser.parseDouble(productPriceBean.expectIncome) > 0.0d;
        if (!(this.activity.singlePriceInput.getText().toString().trim().length() > 0 && this.activity.newPriceInput.getText().toString().trim().length() > 0 && this.activity.priceCalculated)) {
            priceSufficient = false;
        }
        this.activity.submitButton.setSelected(priceSufficient);
        // When both fields are filled but no income came back, the keyboard is hidden and the user
        // is asked to enter the price again.
        if (!this.activity.priceCalculated && this.activity.singlePriceInput.getText().toString().trim().length() > 0 && this.activity.newPriceInput.getText().toString().trim().length() > 0) {
            CommonUtils.hideKeyboard(this.activity.mActivity);
            this.activity.showReenterPriceDialog();
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.showLoadError();
        if (!this.reloadOnFailure) {
            this.activity.hideCalcDialog();
        }
    }

    @Override
    public void onNext(ProductPriceBean productPriceBean) {
        onAssessSuccess(productPriceBean);
    }
}
