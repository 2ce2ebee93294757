/*
 * Click handler for a notice's action button: it closes the popup, records the click with the
 * notice's id and location, then opens the notice URL in the activity.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.view.View;

import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.widget.AppDialog;

final class NoticeActionClickListener implements View.OnClickListener {
    final AppDialog popup;
    final NoticeBean notice;
    final Activity activity;

    NoticeActionClickListener(AppDialog popup, NoticeBean notice, Activity activity) {
        this.popup = popup;
        this.notice = notice;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissal runs before tracking and navigation.
        popup.dismiss();
        ActionTracker.trackNoticeClick(notice.id, notice.locationVid);
        NoticeHelper.openUrl(activity, notice.url);
    }
}
