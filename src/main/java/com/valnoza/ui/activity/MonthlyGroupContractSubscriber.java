/*
 * Handles the answer to a contract cancellation request in MonthlyGroupActivity. When
 * hasNeedPayBill is set, showCancelDialog runs; otherwise showMessageDialog gets the nonFirstMonth
 * flag. An error is only toasted.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ApplyCancelContractBean;
import com.valnoza.utils.ToastUtil;

class MonthlyGroupContractSubscriber extends ResultSubscriber<ApplyCancelContractBean> {

    final MonthlyGroupActivity activity;

    MonthlyGroupContractSubscriber(MonthlyGroupActivity activity) {
        this.activity = activity;
    }

    public void handleContractResult(ApplyCancelContractBean result) {
        // hasNeedPayBill takes priority; nonFirstMonth is read only when it is false.
        if (result.hasNeedPayBill) {
            activity.showCancelDialog();
        } else {
            activity.showMessageDialog(result.nonFirstMonth);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(ApplyCancelContractBean applyCancelContractBean) {
        handleContractResult(applyCancelContractBean);
    }
}
