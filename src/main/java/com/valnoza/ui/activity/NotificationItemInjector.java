/*
 * Binds each notification center row from a NotificationMessageBean and attaches click and
 * long-press listeners that act on that bean. Rows are recycled, so every bind sets each view's
 * text, image and visibility, and new listeners replace any left from an earlier bean.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CircleImageView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class NotificationItemInjector implements SlimInjector {
    final NotificationCenterActivity activity;

    NotificationItemInjector(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindItem((NotificationMessageBean) data, holder);
    }

    public void bindItem(final NotificationMessageBean bean, IViewInjector holder) {
        TextView tv_item_message_sender = (TextView) holder.findViewById(R.id.tv_item_message_sender);
        TextView tv_item_message_content = (TextView) holder.findViewById(R.id.tv_item_message_content);
        TextView tv_item_message_time = (TextView) holder.findViewById(R.id.tv_item_message_time);
        ImageView iv_item_message_thumbnail = (ImageView) holder.findViewById(R.id.iv_item_message_thumbnail);
        ImageView iv_item_message_avatar = (ImageView) holder.findViewById(R.id.iv_item_message_avatar);
        LinearLayout ll_item_message = (LinearLayout) holder.findViewById(R.id.ll_item_message);
        ImageView iv_link = (ImageView) holder.findViewById(R.id.iv_message_link);
        CircleImageView iv_new = (CircleImageView) holder.findViewById(R.id.iv_item_message_new);
        tv_item_message_sender.setText(bean.senderName);
        tv_item_message_content.setText(NotificationDetailActivity.createLinkedContent(activity.mActivity, bean));
        tv_item_message_time.setText(CommonUtils.formatTime(bean.msgTime));
        // Despite the view's name, the marker is hidden only when isRead is 0, and any other value
        // shows it.
        iv_new.setVisibility(bean.isRead == 0 ? View.INVISIBLE : View.VISIBLE);
        // A non-empty avatar URL loads through Picasso, cropped to a circle, with the default
        // avatar as placeholder and on error.
        if (!TextUtils.isEmpty(bean.senderAvatar)) {
            Picasso.with(activity.mActivity).load(bean.senderAvatar)
                    .error(R.drawable.default_male_avatar)
                    .placeholder(R.drawable.default_male_avatar)
                    .transform(new CropCircleTransformation())
                    .into(iv_item_message_avatar);
        } else {
            // Cancelling the pending Picasso load keeps a recycled row's earlier request from
            // overwriting the default avatar set next.
            Picasso.with(activity.mActivity).cancelRequest(iv_item_message_avatar);
            iv_item_message_avatar.setImageResource(R.drawable.default_male_avatar);
        }
        // A thumbnail takes precedence. The link icon shows only when there is no thumbnail but
        // linkUrl is set, and both stay hidden when neither is present.
        if (!TextUtils.isEmpty(bean.thumbnail)) {
            iv_link.setVisibility(View.GONE);
            iv_item_message_thumbnail.setVisibility(View.VISIBLE);
            Picasso.with(activity.mActivity).load(bean.thumbnail)
                    .error(2131623990)
                    .placeholder(2131623990)
                    .into(iv_item_message_thumbnail);
        } else {
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                iv_link.setVisibility(View.VISIBLE);
                iv_item_message_thumbnail.setVisibility(View.GONE);
            } else {
                iv_link.setVisibility(View.GONE);
                iv_item_message_thumbnail.setVisibility(View.GONE);
            }
        }
        // iv_new is passed along so the click handler can change the marker for this row.
        ll_item_message.setOnClickListener(new NotificationClickListener(this, bean, iv_new));
        ll_item_message.setOnLongClickListener(new NotificationItemLongClickListener(this, bean));
    }
}
