/*
 * Receives the order detail result for CiZuOderDetailActivity and stores only its orderDetail part
 * on the activity, while an error toasts the message and calls refreshData, leaving the stored
 * detail unchanged.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CiZuOrderDetailResultBean;
import com.valnoza.utils.ToastUtil;

/**
 * Loads order detail. The field is set before bindData and endNetAssessData run.
 */
class OrderDetailCallback2 extends ResultSubscriber<CiZuOrderDetailResultBean> {
        final CiZuOderDetailActivity activity;

        OrderDetailCallback2(CiZuOderDetailActivity activity) {
            this.activity = activity;
        }

        public void onOrderDetailLoaded(CiZuOrderDetailResultBean result) {
            activity.orderDetail = result.orderDetail;
            activity.bindData();
            activity.endNetAssessData();
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToastView(e.getMsg());
            activity.refreshData();
        }

        @Override
        public void onNext(CiZuOrderDetailResultBean ciZuOrderDetailResultBean) {
            // onNext only delegates, so all success handling lives in onOrderDetailLoaded.
            onOrderDetailLoaded(ciZuOrderDetailResultBean);
        }
    }
