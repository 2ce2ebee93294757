/*
 * Receives the order result page for CiZuOrderSuccessActivity, stores the whole bean as resultPage
 * and ends loading after bindData, while an error toasts the message and calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.OrderResultPageBean;
import com.valnoza.utils.ToastUtil;

/**
 * Loads the order result page. The result is stored before bindData runs.
 */
class OrderResultCallback extends ResultSubscriber<OrderResultPageBean> {
        final CiZuOrderSuccessActivity activity;

        OrderResultCallback(CiZuOrderSuccessActivity activity) {
            super();
            this.activity = activity;
        }

        public void onOrderResultLoaded(OrderResultPageBean pageBean) {
            activity.resultPage = pageBean;
            activity.bindData();
            activity.endNetAssessData();
        }

        @Override
        protected void onError(ResultException e) {
            // The error path does not call endNetAssessData; besides the toast, refreshData is its
            // only follow-up.
            ToastUtil.showAppToastView(e.getMsg());
            activity.refreshData();
        }

        @Override
        public void onNext(OrderResultPageBean orderResultPageBean) {
            onOrderResultLoaded(orderResultPageBean);
        }
    }
