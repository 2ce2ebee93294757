/*
 * After a request that returns a string succeeds, CiZuOderDetailActivity reloads through
 * getDefaultData and the returned string is ignored, while a failure only toasts the message and
 * does not reload.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class RefreshCallback extends ResultSubscriber<String> {
        final CiZuOderDetailActivity activity;

        RefreshCallback(CiZuOderDetailActivity activity) {
            this.activity = activity;
        }

        public void onRefreshed(String result) {
            activity.getDefaultData();
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToast(e.getMsg());
        }

        @Override
        public void onNext(String s) {
            onRefreshed(s);
        }
    }
