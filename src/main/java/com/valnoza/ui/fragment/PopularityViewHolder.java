/*
 * Caches the header views of a NewHomePopularityLookFragment item, looked up once by id in the
 * constructor so binding code can reach them as fields. The nested photo list is set up here as
 * well: nested scrolling is turned off and PopularityItemDecoration2 is attached, which reads the
 * owner fragment back through this holder.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.CircleImageView;

class PopularityViewHolder extends RecyclerView.ViewHolder {

    /**
     * Owner fragment; PopularityItemDecoration2 takes its activity from here for dp conversion.
     */
    final NewHomePopularityLookFragment fragment;
    RelativeLayout headerLayout;
    ImageView avatarImage;
    CircleImageView avatarView;
    TextView nameText;
    ImageView badgeImage;
    TextView likeCountText;
    TextView commentCountText;
    RecyclerView photoList;
    ImageView shareImage;
    LinearLayout tagLayout;

    public PopularityViewHolder(NewHomePopularityLookFragment $owner, View itemView) {
        super(itemView);
        this.fragment = $owner;
        // findViewById returns null for an id missing from itemView, so the inflated layout must
        // contain every id read below, photoList above all, since it is used right away.
        this.avatarImage = (ImageView) itemView.findViewById(R.id.iv_look_glow_avatar);
        this.avatarView = (CircleImageView) itemView.findViewById(R.id.civ_look_glow_avatar);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_look_glow_name);
        this.badgeImage = (ImageView) itemView.findViewById(R.id.iv_lookglow_header_badge);
        this.likeCountText = (TextView) itemView.findViewById(R.id.tv_look_glow_like_count);
        this.commentCountText = (TextView) itemView.findViewById(R.id.tv_look_glow_comment_count);
        this.photoList = (RecyclerView) itemView.findViewById(R.id.rv_lookglow_header_photolist);
        this.tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_lookglow_tag);
        this.headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_look_glow_header);
        this.shareImage = (ImageView) itemView.findViewById(R.id.iv_look_glow_share);
        // Nested scrolling is off so the inner photo list does not take scroll gestures meant for
        // the outer list; the decoration is added once here because RecyclerView stacks every
        // decoration added, and adding it on each bind would grow the offsets.
        photoList.setNestedScrollingEnabled(false);
        photoList.addItemDecoration(new PopularityItemDecoration2(this, fragment));
    }
}
