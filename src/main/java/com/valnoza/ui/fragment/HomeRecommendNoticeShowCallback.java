/*
 * Handles a fetched notice for the recommend screen, either showing it at once or handing it to
 * the fragment's countdown.
 */
package com.valnoza.ui.fragment;

import com.valnoza.base.BaseActivity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.NoticeHelper;

class HomeRecommendNoticeShowCallback extends ResultSubscriber<NoticeBean> {

    final HomeRecommendFragment fragment;
    final int type;

    HomeRecommendNoticeShowCallback(HomeRecommendFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onNext(NoticeBean result) {
        handleNotice(result);
    }

    public void handleNotice(NoticeBean bean) {
        // A type of 0 or below shows the notice right away with location "2"; a positive type is
        // passed with the notice to startCountdown.
        if (type <= 0) {
            NoticeHelper.showNotice((BaseActivity) fragment.mActivity,
                    bean, String.valueOf(2));
        } else {
            fragment.startCountdown(type, bean);
        }
    }

    /**
     * Errors are ignored, so neither the notice nor a countdown appears.
     */
    @Override
    protected void onError(ResultException e) {
    }

}
