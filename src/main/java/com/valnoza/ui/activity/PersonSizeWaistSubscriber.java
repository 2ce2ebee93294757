/*
 * Applies a successful waist update to PersonSizeInfoActivity: the value is kept under "waist" in
 * UserPrefs and shown in waistText. A failure shows only the server message and changes nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class PersonSizeWaistSubscriber extends ResultSubscriber {

    final PersonSizeInfoActivity activity;
    final String value;

    PersonSizeWaistSubscriber(PersonSizeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * Both the stored value and the label come from the submitted string, not from the reply. For
     * example, "70" is stored as "70" and shown as "70 CM", and then the toast and showPoint run
     * with the returned bean.
     */
    public void showWaistResult(ToastShowBean toastShowBean) {
        UserPrefs.getInstance().saveValue("waist", value);
        activity.waistText.setText(value + " CM");
        activity.waistText.setTextColor(activity.getResources().getColor(R.color.captchaColor));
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
        showWaistResult(toastShowBean);
    }
}
