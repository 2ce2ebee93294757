/*
 * Applies a successful chest-measurement update to PersonSizeInfoActivity: the submitted value is
 * stored in UserPrefs under "acrossChest" and shown with a unit. A failure only shows the server
 * message as a toast and leaves both untouched.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.ToastUtil;

class PersonSizeAcrossChestSubscriber extends ResultSubscriber {

    final PersonSizeInfoActivity activity;
    final String value;

    PersonSizeAcrossChestSubscriber(PersonSizeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * The value is stored and displayed as submitted, with no parsing: "88" is saved as "88" and
     * shown as "88 CM" in the captcha colour. The success toast and showPoint with the returned
     * bean follow.
     */
    public void showAcrossChestResult(ToastShowBean toastShowBean) {
        UserPrefs.getInstance().saveValue("acrossChest", value);
        activity.acrossChestText.setText(value + " CM");
        activity.acrossChestText.setTextColor(activity.getResources().getColor(R.color.captchaColor));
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
        showAcrossChestResult(toastShowBean);
    }
}
