/*
 * Receives a MemberContractBean and, when showContract parses to 1, shows the member contract on
 * the current top activity; errors are ignored.
 */
package com.valnoza.utils;

import android.app.Activity;

import com.valnoza.base.ActivityStackManager;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.MemberContractBean;

final class MemberContractSubscriber extends ResultSubscriber {

    @Override
    public void onNext(Object o) {
        onContractReceived((MemberContractBean) o);
    }

    public void onContractReceived(MemberContractBean contractBean) {
        // parseInt gives -1 for null, empty or non-numeric values, so only values that parse to 1
        // trigger display.
        if (ParseUtils.parseInt(contractBean.showContract) == 1) {
            Activity topActivity = ActivityStackManager.getTopActivity();

            // The top activity is looked up at delivery time and must be valid and a BaseActivity;
            // otherwise nothing is shown.
            if (DisplayUtils.isActivityValid(topActivity) && topActivity instanceof BaseActivity) {
                NoticeHelper.showMemberContract((BaseActivity) topActivity, contractBean);
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
        // no error handler
    }
}
