/*
 * Click handler for a notice item that records the click, then passes the notice and activity to
 * NoticeHelper.showNoticeInBackground. No popup is involved.
 */
package com.valnoza.utils;

import android.view.View;

import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.NoticeBean;

final class NoticeItemClickListener implements View.OnClickListener {
    final NoticeBean notice;
    final BaseActivity activity;

    NoticeItemClickListener(NoticeBean notice, BaseActivity activity) {
        this.notice = notice;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking uses the same id and locationVid fields as the action button handler.
        ActionTracker.trackNoticeClick(notice.id, notice.locationVid);
        NoticeHelper.showNoticeInBackground(activity, notice);
    }
}
