/*
 * Handles each payment-status reply sent by DepositStatusPoller. Status "1" opens the success
 * link. Any other status can schedule the poller again through the activity's handler and
 * queryPaymentRunnable.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

class DepositStatusCallback extends ResultSubscriber {
    final DepositStatusPoller poller;

    DepositStatusCallback(DepositStatusPoller poller) {
        this.poller = poller;
    }

    @Override
    protected void onError(ResultException ex) {
        // Clearing paymentInfo also stops later polling, since the poller only sends a request
        // while paymentInfo is not null.
        poller.activity.paymentInfo = null;
    }

    @Override
    public void onNext(Object result) {
        String status = (String) result;
        if ("1".equals(status)) {
            // On success retryCount is not reset and no further poll is scheduled.
            NoticeHelper.openUrl(poller.activity.mActivity, poller.activity.paymentInfo.successJumpLink);
        } else {
            // Any other status polls again 2 s later while retryCount stays at or below 1. Past
            // that, polling stops and failJumpLink opens if not empty.
            poller.activity.retryCount++;
            if (poller.activity.retryCount <= 1) {
                poller.activity.handler.postDelayed(poller.activity.queryPaymentRunnable, 2000);
            } else {
                if (!TextUtils.isEmpty(poller.activity.paymentInfo.failJumpLink)) {
                    NavigationUtils.openWebView((Context) poller.activity.mActivity, poller.activity.paymentInfo.failJumpLink);
                }
            }
        }
    }
}
