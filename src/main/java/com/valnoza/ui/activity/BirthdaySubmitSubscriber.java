/*
 * Applies a successful birthday update to PersonInfoActivity, reading the activity and the
 * submitted date through the BirthdaySubmitDialogCallback that created it. An error only shows the
 * server message and leaves the view and preferences unchanged.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class BirthdaySubmitSubscriber extends ResultSubscriber {

    final BirthdaySubmitDialogCallback birthdaySubmitter;

    BirthdaySubmitSubscriber(BirthdaySubmitDialogCallback birthdaySubmitter) {
        this.birthdaySubmitter = birthdaySubmitter;
    }

    /**
     * The view shows the submitted value, not one read back from the server. Then "0" is stored
     * under birthdayModifyEnable in UserPrefs, showPoint gets the returned ToastShowBean, and the
     * success toast follows.
     */
    public void handleBirthdaySaved(ToastShowBean toastShowBean) {
        birthdaySubmitter.activity.birthdayView.setText(birthdaySubmitter.birthday);
        birthdaySubmitter.activity.birthdayView.setTextColor(birthdaySubmitter.activity.getResources().getColor(R.color.captchaColor));
        UserPrefs.getInstance().saveValue("birthdayModifyEnable", "0");
        ActivityUtil.getInstance().showPoint(toastShowBean, false);
        ToastUtil.showToastCompat(birthdaySubmitter.activity.mActivity, birthdaySubmitter.activity.getString(R.string.changeSuccess));
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(birthdaySubmitter.activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the update emits a ToastShowBean, and any other type throws
        // ClassCastException.
        ToastShowBean toastShowBean = (ToastShowBean) o;
        handleBirthdaySaved(toastShowBean);
    }
}
