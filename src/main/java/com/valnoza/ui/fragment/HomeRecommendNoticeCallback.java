/*
 * Handles the notice reply on the recommend screen. It tags and tracks the notice, shows a dialog
 * when its showType asks for one, and always continues with loadPopup, passing the notice's
 * showPeriod after a dialog and 0 otherwise.
 */
package com.valnoza.ui.fragment;

import com.valnoza.base.BaseActivity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.ActionTracker;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

class HomeRecommendNoticeCallback extends ResultSubscriber<NoticeBean> {

    final HomeRecommendFragment fragment;
    final int type;

    HomeRecommendNoticeCallback(HomeRecommendFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onNext(NoticeBean result) {
        handleNotice(result);
    }

    public void handleNotice(NoticeBean bean) {
        // showType and showPeriod arrive as strings and are parsed by NumberParser.
        int showType = NumberParser.parseInt(bean.showType);
        // locationVid is set from type before tracking, so the tracked record includes the
        // location.
        bean.locationVid = String.valueOf(type);
        ActionTracker.trackNotice(bean.id, bean.locationVid);
        // showType 2 shows the dialog and passes showPeriod on; any other value, or an error,
        // calls loadPopup(0).
        if (showType == 2) {//弹窗
            NoticeHelper.showNoticeDialog((BaseActivity) fragment.mActivity, bean, 0);
            fragment.loadPopup(NumberParser.parseInt(bean.showPeriod));
        } else {
            fragment.loadPopup(0);
        }
    }

    @Override
    protected void onError(ResultException e) {
        fragment.loadPopup(0);
    }
}
