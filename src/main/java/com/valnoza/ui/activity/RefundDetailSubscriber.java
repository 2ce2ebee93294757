/*
 * Delivers a RefundDetailInfoBean to RefundDetailActivity: it ends the loading state, stores the
 * bean and binds it to the views. On error it shows the message and calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RefundDetailInfoBean;
import com.valnoza.utils.ToastUtil;

class RefundDetailSubscriber extends ResultSubscriber {

    final RefundDetailActivity activity;

    RefundDetailSubscriber(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public void handleRefundDetail(final RefundDetailInfoBean refundDetailInfoBean) {
        // A null result does nothing, so the loading state is not ended in that case.
        if (refundDetailInfoBean != null) {
            activity.endNetAssessData();
            activity.refundDetailInfo = refundDetailInfoBean;
            activity.bindRefundDetail();
        }
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        ToastUtil.showToastCompat(activity.mActivity, responseThrowable.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        handleRefundDetail((RefundDetailInfoBean) o);
    }
}
