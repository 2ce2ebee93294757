/*
 * Countdown timer that shows the recommend screen's notice once its time runs out.
 */
package com.valnoza.ui.fragment;

import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.CountDownTimer2;

/**
 * 推荐
 *
 */
class HomeRecommendNoticeCountdown extends CountDownTimer2 {

    final HomeRecommendFragment fragment;
    final NoticeBean notice;

    HomeRecommendNoticeCountdown(HomeRecommendFragment fragment, long millisInFuture, long countDownInterval, NoticeBean notice) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.notice = notice;
    }

    /**
     * Ticks are ignored; only the finish does anything.
     */
    @Override
    public void onTick(long p1) {
    }

    @Override
    public void onFinish() {
        // The notice is shown with location value "2" once the timer ends.
        NoticeHelper.showNotice((BaseActivity) fragment.mActivity, notice,
                String.valueOf(2));
    }
}
