/*
 * Handles the response to a revert request made from RevertActivity; the fields carry the
 * request's type, order id and two extra strings given at construction. With type 2, the
 * response's caiNiaoAppointmentUrl and the order id open CainiaoActivity for result 501. Any other
 * type hands the result and extras to the activity's handleRevertResult.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.utils.ToastUtil;

class RevertResultCallback extends ResultSubscriber {
    final RevertActivity activity;
    final int type;
    final String orderId;
    final String resultInfo;
    final String resultExtra;

    RevertResultCallback(RevertActivity activity, int type, String orderId, String resultInfo, String resultExtra) {
        this.activity = activity;
        this.type = type;
        this.orderId = orderId;
        this.resultInfo = resultInfo;
        this.resultExtra = resultExtra;
    }

    public void handleRevertResult(final RevertResultBean result) {
        activity.loadingDialog.hide();
        if (type == 2) {
            Intent intent = new Intent(activity.mActivity, CainiaoActivity.class);
            intent.putExtra("url", result.caiNiaoAppointmentUrl);
            intent.putExtra("orderId", orderId);
            activity.mActivity.startActivityForResult(intent, 501);
        } else {
            activity.handleRevertResult(result, resultInfo, resultExtra);
        }
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        // Error code 101 shows the notice dialog instead of a toast; the loading dialog is hidden
        // in both cases.
        if (responseThrowable.getCode() == 101) {
            activity.showNoticeDialog();
        } else {
            ToastUtil.showToastCompat(activity.mActivity, responseThrowable.getMsg());
        }
        activity.loadingDialog.hide();
    }

    @Override
    public void onNext(Object o) {
        handleRevertResult((RevertResultBean) o);
    }
}
