package com.valnoza.utils;

import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.NoticeBean;

import rx.Subscriber;

/**
 * After the notice image has been loaded in the background, shows the promotion dialog. Errors and
 * completion do nothing.
 */
final class NoticeImageSubscriber extends Subscriber<String> {
    final BaseActivity activity;
    final NoticeBean notice;

    NoticeImageSubscriber(BaseActivity activity, NoticeBean notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(String s) {
        NoticeJumpHelper.showPromotionDialog(activity, notice);
    }
}
