/*
 * Receives the coupon-rule text requested by CouponCodeSubmitter. Both outcomes hide and stop the
 * loading view before showing either the error message or the rule.
 */
package com.valnoza.ui.activity;

import android.view.View;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CouponCodeSubmitCallback extends ResultSubscriber {
    final CouponCodeSubmitter submitter;

    CouponCodeSubmitCallback(CouponCodeSubmitter couponCodeSubmitter) {
        this.submitter = couponCodeSubmitter;
    }

    @Override
    protected void onError(ResultException resultException) {
        this.submitter.activity.loadingView.setVisibility(View.GONE);
        this.submitter.activity.loadingView.stopLoading();
        ToastUtil.showAppToast(resultException.getMsg());
    }

    @Override
    public void onNext(Object obj) {
        handleSubmitResult((String) obj);
    }

    public void handleSubmitResult(String str) {
        this.submitter.activity.loadingView.setVisibility(View.GONE);
        this.submitter.activity.loadingView.stopLoading();
        // Each literal "<BR>" becomes a line break, so "A<BR>B" shows on two lines. The match is
        // case-sensitive, so "<br>" is left as it is.
        this.submitter.activity.showUsageRule(str.replaceAll("<BR>", "\n"));
    }
}
