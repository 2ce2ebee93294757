/*
 * Stores the share page info in OrderSuccessActivity.sharePageInfo, which WebShareBeanMapper reads
 * later when it builds a share. Errors do nothing, so sharePageInfo keeps whatever value it had
 * before.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePageInfoBean;

class SharePageSubscriber extends ResultSubscriber {

    final OrderSuccessActivity activity;

    SharePageSubscriber(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    public void bindSharePageInfo(SharePageInfoBean bean) {
        activity.sharePageInfo = bean;
    }

    @Override
    protected void onError(ResultException e) {

    }

    @Override
    public void onNext(Object t) {
        bindSharePageInfo((SharePageInfoBean) t);
    }
}
