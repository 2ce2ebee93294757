/*
 * Handles the appointment request result for CainiaoActivity, and the loading dialog is dismissed
 * first on both the success path and the error path.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.utils.ToastUtil;

class CainiaoResultCallback extends ResultSubscriber<RevertResultBean> {
        final CainiaoActivity activity;

        CainiaoResultCallback(CainiaoActivity activity) {
            this.activity = activity;
        }

        public void onRevertResult(RevertResultBean result) {
            activity.loadingDialog.dismissDialog();
            // appointStatus is compared with "true" ignoring case, so "TRUE" also counts, while
            // any other value, including null, takes the else branch.
            if ("true".equalsIgnoreCase(result.appointStatus)) {
                Intent i = new Intent();
                // The whole result bean goes back to the caller under the "cainiaoResult" key with
                // RESULT_OK before the activity finishes.
                i.putExtra("cainiaoResult", result);
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            } else {
                // When the status is not true, the user is sent to the image chooser and the
                // activity stays open.
                activity.openImageChooser();
            }
        }

        @Override
        protected void onError(ResultException e) {
            activity.loadingDialog.dismissDialog();
            ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
        }

        @Override
        public void onNext(RevertResultBean revertResultBean) {
            onRevertResult(revertResultBean);
        }
    }
