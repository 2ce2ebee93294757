package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.other.constant.MessageCenterTracker;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.CircleImageView;

/**
 * Tap on a notification row: reports whether it was unread, marks it read locally (hiding the
 * new badge without rebinding the list) and opens its link, if it has one.
 */
class NotificationClickListener implements View.OnClickListener {
    final NotificationItemInjector owner;
    final NotificationMessageBean bean;
    final CircleImageView newBadge;

    NotificationClickListener(NotificationItemInjector owner, NotificationMessageBean bean, CircleImageView newBadge) {
        this.owner = owner;
        this.bean = bean;
        this.newBadge = newBadge;
    }

    @Override
    public void onClick(View v) {
        // The tracking event is picked before isRead is reset.
        if (bean.isRead > 0) {
            MessageCenterTracker.trackOthersMessageShow();
        } else {
            MessageCenterTracker.trackOthersMessageHide();
        }
        bean.isRead = 0;
        newBadge.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(bean.linkUrl)) {
            NoticeJumpHelper.openUrl(owner.activity.mActivity, bean.linkUrl);
        }
    }
}
