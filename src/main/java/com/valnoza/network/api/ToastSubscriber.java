package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ToastShowBeanWrapper;
import com.valnoza.utils.ActivityUtil;

/**
 * On success it shows the pointToastVO from the result. Errors are dropped, so a failed request
 * shows nothing.
 */
class ToastSubscriber extends ResultSubscriber<ToastShowBeanWrapper> {
    final ProductApi owner;

    ToastSubscriber(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    public void showToast(ToastShowBeanWrapper paramToastShowBeanWrapper) {
        // The second argument is always false from this subscriber.
        ActivityUtil.getInstance().showPoint(paramToastShowBeanWrapper.pointToastVO, false);
    }

    @Override
    protected void onError(ResultException paramResultException) {
    }

    @Override
    public void onNext(ToastShowBeanWrapper paramToastShowBeanWrapper) {
        showToast(paramToastShowBeanWrapper);
    }
}
