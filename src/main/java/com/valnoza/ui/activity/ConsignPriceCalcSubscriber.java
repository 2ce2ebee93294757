/*
 * Handles a price calculation for ConsignChangePriceConfirmActivity. showLoading picks how loading
 * ends: directly through endNetAssessData, or after 200 ms through ConsignPriceCalcRunnable. The
 * response sets hasValidIncome, which decides whether the income and price rows are shown or a
 * re-enter dialog appears.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductChangePriceBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class ConsignPriceCalcSubscriber extends ResultSubscriber {
    final ConsignChangePriceConfirmActivity activity;
    final boolean showLoading;

    ConsignPriceCalcSubscriber(ConsignChangePriceConfirmActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public void onPriceCalculated(ProductChangePriceBean changePriceBean) {

        if (showLoading) {
            activity.endNetAssessData();
        } else {
            activity.handler.postDelayed(new ConsignPriceCalcRunnable(this), 200);
        }
        activity.bindStrategy(changePriceBean);
        // Income must be above zero; for example, an expectIncome of 0 marks the price invalid.
        activity.hasValidIncome = NumberParser.parseDouble(changePriceBean.expectIncome) > 0;

        // Confirm is selected only when the price is non-blank and the income is valid.
        activity.confirmView.setSelected(activity.salePriceEdit.getText().toString().trim().length() > 0 && activity.hasValidIncome);
        // A blank field counts as acceptable, so clearing the price still shows the returned rows
        // instead of the dialog.
        if (activity.hasValidIncome || activity.salePriceEdit.getText().toString().trim().length() <= 0) {
            //合理
            activity.showExpectIncome(changePriceBean);
            activity.bindPriceInfo(changePriceBean);
        } else {
            //不合理
            CommonUtils.hideSoftInput(activity.mActivity);
            activity.showReenterPriceDialog();
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
        //调起接口拿默认价格
        if (e.getCode() == 105) {
            // Only code 105 reloads the original price; other codes only toast.
            activity.requestOriginalPrice();
        }
        if (!showLoading) {
            activity.hideLoading();
        }
    }

    @Override
    public void onNext(Object o) {
        onPriceCalculated((ProductChangePriceBean) o);
    }
}
