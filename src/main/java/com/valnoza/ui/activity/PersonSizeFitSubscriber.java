/*
 * Applies a successful fit update to PersonSizeInfoActivity: the submitted value goes to UserPrefs
 * under "fit" and into fitText. A failure only shows the server message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class PersonSizeFitSubscriber extends ResultSubscriber {

    final PersonSizeInfoActivity activity;
    final String value;

    PersonSizeFitSubscriber(PersonSizeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * Unlike the measurement subscribers, this one appends no unit, so fitText shows exactly the
     * submitted string. The colour change, the success toast and showPoint with the returned bean
     * follow.
     */
    public void showFitResult(ToastShowBean toastShowBean) {
        UserPrefs.getInstance().saveValue("fit", value);
        activity.fitText.setText(value);
        activity.fitText.setTextColor(activity.getResources().getColor(R.color.captchaColor));
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.changeSuccess));
        ActivityUtil.getInstance().showPoint(toastShowBean, false);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        ToastShowBean toastShowBean = (ToastShowBean) o;
        showFitResult(toastShowBean);
    }
}
