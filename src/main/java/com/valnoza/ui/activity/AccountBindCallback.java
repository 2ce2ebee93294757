/*
 * Handles the bound-account info request for AccountBindActivity: on success it passes the bean to
 * updateBindStatus and then ends the loading state with endNetAssessData, and on failure it toasts
 * the error message and calls refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserBindInfoBean;
import com.valnoza.utils.ToastUtil;

class AccountBindCallback extends ResultSubscriber<UserBindInfoBean> {
        final AccountBindActivity activity;

        AccountBindCallback(AccountBindActivity activity) {
            this.activity = activity;
        }

        public void onBindInfoLoaded(UserBindInfoBean result) {
            activity.updateBindStatus(result);
            activity.endNetAssessData();
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
            activity.refreshData();
        }

        @Override
        public void onNext(UserBindInfoBean userBindInfoBean) {
            // onNext only forwards to onBindInfoLoaded, so any change to success handling belongs
            // there.
            onBindInfoLoaded(userBindInfoBean);
        }
    }
