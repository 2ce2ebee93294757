/*
 * Binds one user row of LikeAndFansAndFollowActivity's follow/fans list: name, fan count, avatar,
 * level badge, an optional tag badge and a follow button. The avatar and the follow button each
 * get a click listener that holds this injector and the row's bean. The follow button's visibility
 * depends on comparing the row's uid with AppConfig's device id. The tag badge's visibility
 * depends on both userTagImage and the follow state.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.utils.ImageLoader2;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

/**
 * 关注项绑定注入器
 */
class FollowFansItemInjector implements SlimInjector<FollowOrFansListBean.UserListBean> {
    final LikeAndFansAndFollowActivity activity;

    FollowFansItemInjector(LikeAndFansAndFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(FollowOrFansListBean.UserListBean data, IViewInjector viewInjector) {
        bindItem(data, viewInjector);
    }

    public void bindItem(final FollowOrFansListBean.UserListBean data, IViewInjector viewInjector) {

        ImageView ivHead = viewInjector.findViewById(R.id.iv_item_user_head);
        viewInjector.clicked(R.id.iv_item_user_head, new com.valnoza.ui.activity.LikeAndFansAndFollowAvatarClickListener(this, data));
        ImageView ivTag = viewInjector.findViewById(R.id.iv_item_custom_tag);
        ImageView ivLevel = viewInjector.findViewById(R.id.iv_item_user_level);
        TextView tvFollow = viewInjector.findViewById(R.id.tv_user_follow);


        viewInjector.text(R.id.tv_item_user_name, data.nickName);
        viewInjector.text(R.id.tv_item_user_fansCount, String.valueOf(data.fansCount));
        ImageLoader2.loadImage(activity.mActivity, data.headImg, ivHead);
        ImageLoader2.loadImage(activity.mActivity, data.userLevelImg, ivLevel);
        // The tag badge is shown first whenever userTagImage is non-empty. The follow branch below
        // may hide it again.
        if (!TextUtils.isEmpty(data.userTagImage)) {
            ivTag.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activity.mActivity, data.userTagImage, ivTag);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // A row whose uid equals the device id gets no follow button, and its tag badge keeps the
        // visibility set above.
        if (!AppConfig.getInstance().getDeviceId().equals(data.uid)) {
            tvFollow.setVisibility(View.VISIBLE);
            // isFollowed is compared as the string "1", so any other value, null included, counts
            // as not followed. A followed row hides the tag badge even when it has an image.
            if ("1".equals(data.isFollowed)) {
                tvFollow.setText(activity.getString(R.string.followed));
                tvFollow.setSelected(true);
                ivTag.setVisibility(View.GONE);
            } else {
                tvFollow.setText(activity.getString(R.string.gz_following));
                tvFollow.setSelected(false);
                if (!TextUtils.isEmpty(data.userTagImage)) {
                    ivTag.setVisibility(View.VISIBLE);
                }
            }
            // A new listener is set on every bind, replacing the one left by whatever row this
            // view showed before.
            tvFollow.setOnClickListener(new com.valnoza.ui.activity.LikeAndFansAndFollowFollowClickListener(this, data, tvFollow));
        } else {
            tvFollow.setVisibility(View.GONE);
        }

    }

}
