/*
 * Receives the server's answer to saving the disliked-tag string chosen in LikeStyleActivity.
 * onNext passes a result to handleSaveSuccess, which stores the tags, shows the returned point
 * data and a toast, then finishes the activity. On error only the message is toasted, and the
 * screen stays open.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class DislikeTagSaveSubscriber extends ResultSubscriber<ToastShowBean> {
    final LikeStyleActivity activity;

    /**
     * The tag string that was sent. It is stored locally only after the server accepts it, so a
     * failed save leaves the stored tags unchanged.
     */
    final String tags;

    DislikeTagSaveSubscriber(LikeStyleActivity activity, String tags) {
        this.activity = activity;
        this.tags = tags;
    }

    /**
     * Success stores tags under "dislikeTags" in UserPrefs and in AppConfig, then closes the
     * screen.
     */
    public void handleSaveSuccess(ToastShowBean data) {
        UserPrefs.getInstance().saveString("dislikeTags", tags);
        AppConfig.getInstance().setDislikeTags(tags);
        ActivityUtil.getInstance().showPoint(data, true);
        ToastUtil.showToastCompat(activity.mActivity, "数据更新成功");
        activity.finish();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(ToastShowBean toastShowBean) {
        handleSaveSuccess(toastShowBean);
    }
}
