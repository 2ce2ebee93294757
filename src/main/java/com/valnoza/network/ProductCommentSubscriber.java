/*
 * Posts a ProductFeedbackEvent on the default EventBus with the comment bean, the caller's tag and
 * its request code. On error the same tag and request code go out with a false flag and a null
 * bean, and the error's message is dropped.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.event.data.ProductFeedbackEvent;

import org.greenrobot.eventbus.EventBus;

class ProductCommentSubscriber extends ResultSubscriber<ProductCommentTotilBean> {
    /*package*/ final ApiRequester api;
    final String tag;
    final int requestCode;

    /*package*/
    ProductCommentSubscriber(ApiRequester api, String tag, int requestCode) {
        this.api = api;
        this.tag = tag;
        this.requestCode = requestCode;
    }

    @Override
    public void onNext(ProductCommentTotilBean data) {
        EventBus.getDefault().post(new ProductFeedbackEvent(true, data, tag, requestCode));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ProductFeedbackEvent(false, null, tag, requestCode));
    }
}
