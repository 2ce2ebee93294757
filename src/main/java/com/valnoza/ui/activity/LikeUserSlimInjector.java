/*
 * Fills one row of the like-user list for a SlimAdapter. onInject casts each item and passes it to
 * bindLikeUserItem, which loads the avatar and tag image, sets the nickname and counts, and wires
 * up clicks. Tapping the avatar opens UserInfoHomePageActivity with the user's image, id and name.
 * The follow button's visibility, selected state and label come from uid and isFollowed.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.CircleImageView;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class LikeUserSlimInjector implements SlimInjector {

    final UserLikeListActivity activity;

    LikeUserSlimInjector(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // The cast assumes this injector is registered only for LikeReviewUserInfoBean items; any
        // other type throws ClassCastException.
        bindLikeUserItem((LikeReviewUserInfoBean) data, injector);
    }

    /**
     * bind喜欢好友信息
     *
     * @param item  好友信息
     * @param holder 渲染器
     */
    public void bindLikeUserItem(LikeReviewUserInfoBean item, IViewInjector holder) {
        CircleImageView avatarView = (CircleImageView) holder.findViewById(R.id.iv_avatar);
        ImageView vipView = (ImageView) holder.findViewById(R.id.iv_vip);
        TextView followView = (TextView) holder.findViewById(R.id.tv_follow);

        ImageLoader2.loadImage(activity.mActivity, item.headImg, R.mipmap.default_logo,
                avatarView);
        // Both visibilities are set because list rows are reused; an empty userTagImage hides a
        // badge left by an earlier item.
        if (!TextUtils.isEmpty(item.userTagImage)) {
            vipView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activity.mActivity, item.userTagImage, vipView);
        } else {
            vipView.setVisibility(View.GONE);
        }
        holder.text(R.id.tv_nick_name, item.nickname);
        // Counts are converted with String.valueOf, so followsNum 12 shows as "12".
        holder.text(R.id.tv_attention_count, String.valueOf(item.followsNum));
        holder.text(R.id.tv_love_count, String.valueOf(item.likesNum));
        holder.clicked(R.id.iv_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户信息
                Intent innerIntent = new Intent(activity, UserInfoHomePageActivity.class);
                innerIntent.putExtra("userImg", item.headImg);
                innerIntent.putExtra("userId", item.uid);
                innerIntent.putExtra("userName", item.nickname);
                innerIntent.putExtra("flag", 1);
                activity.startActivity(innerIntent);
            }
        });
        /**不显示自己*/
        if (!item.uid.equals(AppConfig.getInstance().getDeviceId())) {
            followView.setVisibility(View.VISIBLE);
            // isFollowed "1" selects the button, shows the followed label and hides the tag badge.
            // Any other value, including "0", shows the follow label and restores the badge when a
            // tag image exists.
            if (item.isFollowed.equals("1")) {
                vipView.setVisibility(View.GONE);
                followView.setSelected(true);
                followView.setText(activity.getString(R.string.followed));
            } else {
                followView.setSelected(false);
                followView
                        .setText(activity.getString(R.string.follow));
                if (!TextUtils.isEmpty(item.userTagImage))
                    vipView.setVisibility(View.VISIBLE);
            }

            holder.clicked(R.id.tv_follow, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while logged out opens the login screen with a null URL.
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(activity.mActivity, null);
                    }
                }
            });
        } else {
            followView.setVisibility(View.GONE);
        }
    }
}
