/*
 * Receives the result of a product share request. A returned string is passed to
 * ShareProductActivity.start to open the share page; a failure only shows its message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class ShareResultSubscriber extends ResultSubscriber {

    final SelectShareProductActivity activity;

    ShareResultSubscriber(SelectShareProductActivity activity) {
        this.activity = activity;
    }

    /**
     * 打开商品分享页面
     */
    public void handleShareResult(String result) {
        ShareProductActivity.start(activity.mActivity, result);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        handleShareResult((String) t);
    }
}
