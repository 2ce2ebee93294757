/*
 * Handles the update check result: type 0 shows a toast saying there is no new version, types 1
 * and 2 open the update dialog with the version data, and other types do nothing. Errors are shown
 * as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.utils.ToastUtil;

class SettingVersionSubscriber extends ResultSubscriber {

    final SettingActivity activity;

    SettingVersionSubscriber(SettingActivity activity) {
        this.activity = activity;
    }

    public void handleVersion(VersionBean data) {
        if (data.type == 0) {
            ToastUtil.showToast(activity.mActivity, activity.getString(R.string.setting_update_no_version));
        } else if (data.type == 1 || data.type == 2) {
            activity.showUpdateDialog(data);
        }

    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToast(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The cast expects a VersionBean and throws ClassCastException for any other type.
        handleVersion((VersionBean) o);
    }
}
