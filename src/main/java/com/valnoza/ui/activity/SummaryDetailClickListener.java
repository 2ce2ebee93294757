package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.other.constant.MessageCenterTracker;
import com.valnoza.ui.bean.MessageBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NumberUtils;

/**
 * 消息中心汇总行的点击：按位置上报（第 0 行系统消息、第 1 行物流），清空未读数并刷新列表，再打开该类型的消息详情。
 * Written from its caller, SummaryItemInjector (NotificationCenterActivity's summary rows), as the screen's own
 * inline summary row does.
 */
class SummaryDetailClickListener implements View.OnClickListener {

    final SummaryItemInjector injector;
    final MessageBean message;

    SummaryDetailClickListener(SummaryItemInjector injector, MessageBean message) {
        this.injector = injector;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        int index = injector.items.indexOf(message);
        // Tracking depends on the row's position: 0 is the system messages, 1 the logistics ones.
        if (NumberUtils.parseIntOrDefault(message.msgCount) > 0) {
            if (index == 0) {
                MessageCenterTracker.trackSystemMessageShow();
            } else if (index == 1) {
                MessageCenterTracker.trackLogisticsShow();
            }
        } else {
            if (index == 0) {
                MessageCenterTracker.trackSystemMessageHide();
            } else if (index == 1) {
                MessageCenterTracker.trackLogisticsHide();
            }
        }
        // Cleared before the rebind, so the row shows no unread count.
        message.msgCount = "0";
        injector.activity.adapter.notifyDataSetChanged();
        ActivityNavigator.openNotificationDetail(injector.activity.mActivity, message.msgType);
    }
}
