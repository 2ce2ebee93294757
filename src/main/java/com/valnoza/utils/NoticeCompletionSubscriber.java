/*
 * Rx subscriber that opens the pop-up notice page for the stored notice and type each time a value
 * arrives. The value itself is ignored, and completion and errors do nothing, so an upstream
 * failure shows no notice.
 */
package com.valnoza.utils;

import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.NoticeBean;

import rx.Subscriber;

final class NoticeCompletionSubscriber extends Subscriber<String> {

    final BaseActivity activity;

    final NoticeBean notice;

    final int type;

    NoticeCompletionSubscriber(BaseActivity activity, NoticeBean notice, int type) {
        this.activity = activity;
        this.notice = notice;
        this.type = type;
    }

    @Override
    public void onCompleted() {
        // no completed handler
    }

    @Override
    public void onError(Throwable e) {
        // no error handler
    }

    @Override
    public void onNext(String s) {
        showNotice(s);
    }

    public void showNotice(String s) {
        NavigationUtils.openPopNotice(activity, notice, type);
    }
}
