/*
 * Handles the comment submit response: success stores the reply's pointToastVO on the activity,
 * finishes the screen and shows a success toast; failure closes the loading dialog if one exists
 * and shows the server's message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ToastShowBeanWrapper;
import com.valnoza.utils.ToastUtil;

class CommentSubmitSubscriber extends ResultSubscriber<ToastShowBeanWrapper> {

    final CommentActivity activity;

    CommentSubmitSubscriber(CommentActivity activity) {
        this.activity = activity;
    }

    public void onSubmitSuccess(ToastShowBeanWrapper beanWrapper) {
        // Stored before finishWithResult runs, so that call can already see it.
        activity.toastShowBean = beanWrapper.pointToastVO;
        activity.finishWithResult();
        ToastUtil.showAppToast("评价成功");
    }

    @Override
    protected void onError(ResultException e) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(ToastShowBeanWrapper beanWrapper) {
        onSubmitSuccess(beanWrapper);
    }
}
