/*
 * Reacts to a successful feedback submission on CanbuyPostingFragment according to the item's
 * feedbackType. The result is a toast with the server message, the promotion dialog, or opening
 * the item's success link. Failures toast the error message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ToastUtil;

class FeedbackCallback extends ResultSubscriber {
    final CanbuyPostingFragment fragment;
    final TopicPartBean.TopicItemBean feedbackItem;

    FeedbackCallback(CanbuyPostingFragment fragment, TopicPartBean.TopicItemBean feedbackItem) {
        this.fragment = fragment;
        this.feedbackItem = feedbackItem;
    }

    public void onFeedbackSuccess(String msg) {
        // "0": toast, "1": image dialog, "2": open the success link
        if (this.feedbackItem != null && this.feedbackItem.feedbackType != null){
            if ("0".equals(this.feedbackItem.feedbackType)) {
                ToastUtil.showToastCompat(this.fragment.mActivity, msg);
            } else if ("1".equals(this.feedbackItem.feedbackType)) {
                this.fragment.showPromotionDialog(this.feedbackItem);
            } else if ("2".equals(this.feedbackItem.feedbackType)) {
                NoticeHelper.openUrl(this.fragment.mActivity, this.feedbackItem.successImgJump);
            }
        }

    }

    @Override
    protected void onError(ResultException e) {
        // The error toast is shown whatever the item's feedback type.
        ToastUtil.showToastCompat(this.fragment.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object result) {
        // The result is cast to String; that message is what the type "0" toast shows.
        this.onFeedbackSuccess((String) result);
    }
}
