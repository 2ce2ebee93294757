/*
 * Click handler that opens a label bean's link through NoticeHelper, using the activity of the
 * injector's fragment.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.UserLabelInfoVOListBean;
import com.valnoza.utils.NoticeHelper;

class MeUserLabelClickListener implements View.OnClickListener {
    final UserLabelInjector injector;
    final UserLabelInfoVOListBean bean;

    MeUserLabelClickListener(UserLabelInjector injector, UserLabelInfoVOListBean bean) {
        this.injector = injector;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The link is read when clicked, so later changes to the bean's link take effect.
        NoticeHelper.openUrl(injector.fragment.mActivity, bean.link);
    }
}
