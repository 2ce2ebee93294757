/*
 * Runs after a deposit-related request succeeds, and does not read the reply string. It hides the
 * loading dialog and opens DepositActivity with the fragment's deposit info. The box items and box
 * metadata are converted by UserClosetBean into the older box shapes before being passed. Errors
 * toast the message and hide the loading dialog.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.DepositActivity;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.ToastUtil;

class DepositCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    DepositCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleDepositResult(String s) {
        fragment.loadingDialog.hideLoading();
        // Overwrites depositTime with a fixed 300000 before handing depositInfo on. closetData and
        // its depositInfo must already be loaded.
        fragment.closetData.depositInfo.depositTime = 300000L;
        DepositActivity.start2(fragment.mActivity, fragment.closetData.depositInfo,
                UserClosetBean.newBoxToOldBox(fragment.closetData.userBoxItems),
                UserClosetBean.newBoxMetaToOldBoxPara(fragment.closetData.userBoxMeta));
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
        fragment.loadingDialog.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        handleDepositResult((String) o);
    }
}
