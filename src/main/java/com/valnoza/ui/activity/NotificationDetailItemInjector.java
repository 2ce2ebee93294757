/*
 * Binds one notification message into a detail list row, showing its linked content and formatted
 * time. A null bean or empty content leaves the text blank.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.utils.CommonUtils;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class NotificationDetailItemInjector implements SlimInjector {
    final NotificationDetailActivity activity;

    NotificationDetailItemInjector(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindDetailItem((NotificationMessageBean) data, holder);
    }

    public void bindDetailItem(NotificationMessageBean bean, IViewInjector holder) {
        TextView tv_item_detail_notify_msg = (TextView) holder.findViewById(R.id.tv_item_detail_notify_msg);
        // LinkMovementMethod lets the clickable spans from createLinkedContent receive taps inside
        // the TextView.
        tv_item_detail_notify_msg.setMovementMethod(LinkMovementMethod.getInstance());
        // Text is set only for non-empty content. Otherwise the view is cleared.
        if (bean != null && !TextUtils.isEmpty(bean.content)) {
            tv_item_detail_notify_msg.setText(NotificationDetailActivity.createLinkedContent(activity.mActivity, bean));
        } else {
            tv_item_detail_notify_msg.setText("");
        }
        // The time is guarded separately because a null bean reaches this line too, and it then
        // shows an empty string.
        holder.text(R.id.tv_item_detail_notify_time, bean != null ? CommonUtils.formatTime(bean.msgTime) : "");
    }
}
