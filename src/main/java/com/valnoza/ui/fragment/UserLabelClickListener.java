package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.UserLabelInfoVOListBean;
import com.valnoza.utils.NoticeJumpHelper;

/**
 * A user label on the Me page opens the label's link, like the label adapter in MeFragment.
 */
class UserLabelClickListener implements View.OnClickListener {
    final UserLabelInjector injector;
    final UserLabelInfoVOListBean item;

    UserLabelClickListener(UserLabelInjector injector, UserLabelInfoVOListBean item) {
        this.injector = injector;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NoticeJumpHelper.openUrl(injector.fragment.mActivity, item.link);
    }
}
