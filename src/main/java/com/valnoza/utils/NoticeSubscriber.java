/*
 * Passes each NoticeBean result to NoticeHelper.showNotice, with the int type converted to a
 * string; errors are ignored.
 */
package com.valnoza.utils;

import android.app.Activity;

import com.valnoza.base.BaseActivity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NoticeBean;

final class NoticeSubscriber extends ResultSubscriber {

    final Activity activity;

    final int type;

    NoticeSubscriber(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNext(Object o) {
        onNoticeReceived((NoticeBean) o);
    }

    public void onNoticeReceived(NoticeBean bean) {
        // The stored Activity is cast on every result, so building this with an Activity that is
        // not a BaseActivity throws ClassCastException when a notice arrives.
        NoticeHelper.showNotice((BaseActivity) this.activity, bean, String.valueOf(type));
    }

    @Override
    protected void onError(ResultException e) {
        // no error handling should do
    }
}
