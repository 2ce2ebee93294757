/*
 * Applies a successful height update to PersonSizeInfoActivity: the value is kept under "tall" in
 * UserPrefs and shown in heightText. A failure shows only the server message and changes nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class PersonSizeTallSubscriber extends ResultSubscriber {

    final PersonSizeInfoActivity activity;
    final String value;

    PersonSizeTallSubscriber(PersonSizeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * The preference receives the bare value and the label receives a unit suffix. For example,
     * "172" is stored as "172" and shown as "172 CM" before the success toast and showPoint with
     * the returned bean.
     */
    public void showTallResult(ToastShowBean toastShowBean) {
        UserPrefs.getInstance().saveValue("tall", value);
        activity.heightText.setText(value + " CM");
        activity.heightText.setTextColor(activity.getResources().getColor(R.color.captchaColor));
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
        showTallResult(toastShowBean);
    }
}
