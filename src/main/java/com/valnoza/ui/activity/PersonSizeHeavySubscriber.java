/*
 * Applies a successful weight update to PersonSizeInfoActivity: the value is stored under "heavy"
 * in UserPrefs and displayed in weightText. A failure shows only the server message and changes
 * nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class PersonSizeHeavySubscriber extends ResultSubscriber {

    final PersonSizeInfoActivity activity;
    final String value;

    PersonSizeHeavySubscriber(PersonSizeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * Preferences are written before the view, and both use the submitted value, not one returned
     * by the server. For example, "60" is saved as "60" and shown as "60 KG", and then the toast
     * and showPoint run.
     */
    public void showHeavyResult(ToastShowBean toastShowBean) {
        UserPrefs.getInstance().saveValue("heavy", value);
        activity.weightText.setText(value + " KG");
        activity.weightText.setTextColor(activity.getResources().getColor(R.color.captchaColor));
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
        showHeavyResult(toastShowBean);
    }
}
