/*
 * Handles the coupon search reply for the listener's fragment. On success it hides the loading
 * view and shows the text as usage rules. On error it hides the loading view and toasts the
 * message.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CouponSearchSubscriber extends ResultSubscriber {

    final CouponSearchListener parent;

    CouponSearchSubscriber(CouponSearchListener parent) {
        this.parent = parent;
    }

    public void handleResult(String result) {
        parent.fragment.loadingView.setVisibility(View.GONE);
        parent.fragment.loadingView.stop();
        // Turns each literal <BR> marker into a newline. The regex has no special characters, so
        // it matches the text exactly.
        String detail = result.replaceAll("<BR>", "\n");
        parent.fragment.showUsageRule(detail);
    }

    @Override
    protected void onError(ResultException e) {
        parent.fragment.loadingView.setVisibility(View.GONE);
        parent.fragment.loadingView.stop();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleResult((String) o);
    }

}
