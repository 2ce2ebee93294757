/*
 * Takes a text response, hides the loading indicator, turns each "<BR>" marker into a newline and
 * passes the text to showUsageRule. Errors hide the indicator and toast the message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class ContentSubscriber extends ResultSubscriber {
    final SelectJiaYiCouponActivity activity;

    ContentSubscriber(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    public void handleContent(String content) {
        activity.hideLoading();
        // The match is literal and case-sensitive: "a<BR>b" becomes "a\nb", while "<br>" stays.
        content = content.replaceAll("<BR>", "\n");
        activity.showUsageRule(content);
    }

    @Override
    protected void onError(ResultException e) {
        activity.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object result) {
        handleContent((String) result);
    }
}
