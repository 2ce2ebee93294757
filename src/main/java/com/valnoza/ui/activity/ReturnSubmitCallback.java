/*
 * On a successful return submission, the returned string is passed as the id to
 * CiZuOrderSuccessActivity.start with mode 2, then this activity reports RESULT_OK and finishes,
 * while an error only toasts and leaves the form open for another attempt.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class ReturnSubmitCallback extends ResultSubscriber<String> {
        final CiZuReturnEditActivity activity;

        ReturnSubmitCallback(CiZuReturnEditActivity activity) {
            this.activity = activity;
        }

        public void onReturnSubmitted(String id) {
            CiZuOrderSuccessActivity.start(activity.mActivity, id, 2);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToastView(e.getMsg());
        }

        @Override
        public void onNext(String s) {
            onReturnSubmitted(s);
        }
    }
