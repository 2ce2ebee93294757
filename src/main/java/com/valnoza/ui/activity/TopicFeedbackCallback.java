/*
 * Reacts to a successful feedback submission for one TopicItemBean according to its feedbackType.
 * Type "0" toasts the returned message, "1" calls activity.showPromotion, and "2" opens
 * successImgJump. Failures toast the error message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicPartBean.TopicItemBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ToastUtil;

/**
 * 活动活动提报回调方法
 */
 class TopicFeedbackCallback extends ResultSubscriber<String> {

    private final TopicActivity activity;
    private final TopicItemBean itemBean;

    TopicFeedbackCallback(TopicActivity activity, TopicItemBean itemBean) {
        this.activity = activity;
        this.itemBean = itemBean;
    }

    @Override
    public void onNext(String msg) {
        handleFeedback(msg);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    /**
     * 提交成功回调方法处理
     *
     * @param msg 提交后返回的信息
     */
    public void handleFeedback(String msg) {
        // A null item or null type, and any type other than these three, produce no reaction.
        if (null == itemBean || null == itemBean.feedbackType)
            return;
        if ("0".equals(itemBean.feedbackType)) {
            ToastUtil.showToastCompat(activity.mActivity, msg);
            return;
        }
        if ("1".equals(itemBean.feedbackType)) {
            activity.showPromotion(itemBean);
            return;
        }
        if ("2".equals(itemBean.feedbackType)) {
            // The server message is used only for type "0"; types "1" and "2" ignore it.
            NoticeHelper.openUrl(activity.mActivity, itemBean.successImgJump);
        }
    }
}
