/*
 * Applies a successful hip-measurement update to PersonSizeInfoActivity: the value is kept under
 * "hipline" in UserPrefs and shown in hiplineText. A failure shows only the server message and
 * changes nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class PersonSizeHiplineSubscriber extends ResultSubscriber {

    final PersonSizeInfoActivity activity;
    final String value;

    PersonSizeHiplineSubscriber(PersonSizeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * The saved preference holds the bare value, and only the label gets a unit. For example, "95"
     * is stored as "95" and displayed as "95 CM" in the captcha colour before the toast and
     * showPoint.
     */
    public void showHiplineResult(ToastShowBean toastShowBean) {
        UserPrefs.getInstance().saveValue("hipline", value);
        activity.hiplineText.setText(value + " CM");
        activity.hiplineText.setTextColor(activity.getResources().getColor(R.color.captchaColor));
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
        showHiplineResult(toastShowBean);
    }
}
