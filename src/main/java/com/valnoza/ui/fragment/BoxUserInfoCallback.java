package com.valnoza.ui.fragment;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ToastUtil;

class BoxUserInfoCallback extends ResultSubscriber {
    final NewBoxFragment fragment;

    BoxUserInfoCallback(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    /**
     * Errors are ignored, with no retry and no message.
     */
    @Override
    protected void onError(ResultException resultException)
    {
    }

    public void onUserInfoLoaded(UserInfoBean userInfoBean)
    {
        // Only a VIP result is saved, so a non-VIP result never overwrites stored user info.
        if("1".equals(userInfoBean.is_vip))
        {
            UserPrefs.getInstance().saveUserInfo(userInfoBean);
            return;
        }
        // Not a VIP yet: retry up to five times before telling the user
        fragment.payRetryCount = fragment.payRetryCount + 1;
        // payRetryCount is never reset here. If it starts at 0, results one to five each reload, and the
        // sixth shows the message.
        if(fragment.payRetryCount <= 5)
        {
            fragment.checkVipStatus();
            return;
        } else
        {
            ToastUtil.showToastCompat(fragment.mActivity, fragment.getString(R.string.suitcase_has_no_effect_now));
            return;
        }
    }

    @Override
    public void onNext(Object o)
    {
        onUserInfoLoaded((UserInfoBean) o);
    }
}
