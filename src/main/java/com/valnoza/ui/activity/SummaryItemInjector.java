package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.ui.bean.MessageBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.CircleImageView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

import java.util.List;

/**
 * Binds one summary row of the notification list: avatar, name, unread count, and a click listener
 * that carries the message.
 */
class SummaryItemInjector implements SlimInjector {
    final NotificationCenterActivity activity;
    final List items;

    SummaryItemInjector(NotificationCenterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindSummary((MessageBean) data, holder);
    }

    public void bindSummary(final MessageBean msg, IViewInjector holder) {
        final ImageView avatarImage = (ImageView) holder.findViewById(2131757233);
        final CircleImageView orderNum = (CircleImageView) holder.findViewById(2131757232);
        final TextView tv_lastmessage_num = (TextView) holder.findViewById(2131757238);
        final TextView tv_name = (TextView) holder.findViewById(2131757237);
        holder.findViewById(2131756357).setOnClickListener(new SummaryDetailClickListener(this, msg));
        // The avatar loads only when a URL is present.
        if (!TextUtils.isEmpty(msg.senderAvatar)) {
            Picasso.with(activity.mActivity)
                    .load(msg.senderAvatar)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .transform(new CropCircleTransformation())
                    .into(avatarImage);
        }
        tv_name.setText(msg.msgName);
        // msgCount arrives as text. A parsed count above zero shows the badge and the formatted
        // count in black.
        int num = NumberParser.parseInt(msg.msgCount);
        if (num > 0) {
            orderNum.setVisibility(View.VISIBLE);
            tv_lastmessage_num.setText(String.format(activity.getString(R.string.item_messages_unread), num));
            tv_lastmessage_num.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            // INVISIBLE, not GONE, keeps the badge's space so the row layout does not shift.
            orderNum.setVisibility(View.INVISIBLE);
            tv_lastmessage_num.setText(activity.getString(R.string.item_messages_nomore));
            tv_lastmessage_num.setTextColor(activity.getResources().getColor(R.color.gray_bd));
        }
    }
}
