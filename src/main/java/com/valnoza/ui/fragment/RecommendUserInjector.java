/*
 * Binds one recommended user into a slim adapter row: tag image, follow button state, avatar and
 * nickname. The follow button and the avatar get click listeners that hold this injector and the
 * user, and the follow listener also holds the button. Avatars are requested at avatarSize by
 * avatarSize through OssImageUrlBuilder.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.RecommendUserBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

class RecommendUserInjector implements net.idik.lib.slimadapter.SlimInjector {
    final NewHomePopularityLookFragment fragment;
    final int avatarSize;

    RecommendUserInjector(NewHomePopularityLookFragment fragment, int avatarSize) {
        this.fragment = fragment;
        this.avatarSize = avatarSize;
    }

    public void injectUser(final RecommendUserBean bean, final net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        final TextView followButton = (TextView) holder.findViewById(R.id.mFollow);
        final ImageView tagImage = (ImageView) holder.findViewById(R.id.iv_tag);
        // The tag image shows only when a URL exists, and a followed user hides it again below.
        if (!TextUtils.isEmpty(bean.userTagImage)) {
            tagImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(this.fragment.mActivity, bean.userTagImage, tagImage);
        } else {
            tagImage.setVisibility(View.GONE);
        }

        // Each bind sets visibility, selection and text in every branch, so a reused row keeps
        // nothing from an earlier user.
        followButton.setVisibility(View.VISIBLE);
        // followed users hide their tag image
        if (bean.isFollowed == 1) {
            followButton.setSelected(true);
            followButton.setText(R.string.already_attention);
            tagImage.setVisibility(View.GONE);
        } else {
            followButton.setSelected(false);
            followButton.setText(R.string.attention_);
            // An unfollowed user shows the tag again only if one exists, matching the check above.
            if (!TextUtils.isEmpty(bean.userTagImage)) {
                tagImage.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is made on each bind so that it holds this row's current user and button.
        holder.clicked(R.id.mFollow, new NewHomePopularityLookFollowClickListener(this, bean, followButton));
        ImageLoader2.loadImage(this.fragment.mActivity, OssImageUrlBuilder.buildOssImageUrl(bean.headImg, this.avatarSize, this.avatarSize), (ImageView) holder.findViewById(R.id.iv_photo));
        holder.clicked(R.id.iv_photo, new NewHomePopularityLookAvatarClickListener(this, bean));
        holder.text(R.id.tv_name, bean.nickName);
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        this.injectUser((RecommendUserBean) data, holder);
    }
}
