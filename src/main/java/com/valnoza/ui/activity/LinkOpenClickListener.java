/*
 * Clickable text span that opens the message's link URL through NoticeHelper when tapped.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.NoUnderlineClickableSpan;

final class LinkOpenClickListener extends NoUnderlineClickableSpan {
    LinkOpenClickListener( Activity activity, NotificationMessageBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void onClick(final View widget) {
        // linkUrl is read from the held bean at tap time, not when the span is built.
        NoticeHelper.openUrl( activity,bean.linkUrl);
    }
    final Activity activity;
    final NotificationMessageBean bean;


}
