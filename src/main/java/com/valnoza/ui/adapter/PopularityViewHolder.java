/*
 * Looks up the child views of a feed card once, in the constructor, so PopularityLookAdapter can
 * bind them without repeated findViewById calls. Each cast assumes the layout id refers to the
 * declared widget type; otherwise construction fails with ClassCastException.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.CircleImageView;

class PopularityViewHolder extends RecyclerView.ViewHolder {
    final PopularityLookAdapter adapter;
    CircleImageView badge;
    ImageView avatar;
    /**
     * Both are LinearLayout containers used as click targets; PopularityTouchListener calls
     * likeButton.performClick on a double tap.
     */
    LinearLayout
            likeButton,
            shareButton;
    ImageView
            picture,
            deleteButton,
            moreButton;
    TextView
            likeCount,
            nickname,
            reviewText;

    public PopularityViewHolder(PopularityLookAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // The adapter resets this view's height and touch listener on every bind.
        this.picture = ((ImageView) itemView.findViewById(R.id.iv_photo));

        this.avatar = ((ImageView) itemView.findViewById(R.id.iv_head_img));
        this.shareButton = ((LinearLayout) itemView.findViewById(R.id.ll_share));

        this.likeButton = ((LinearLayout) itemView.findViewById(R.id.ll_like));

        this.nickname = ((TextView) itemView.findViewById(R.id.tv_nick_name));

        this.reviewText = ((TextView) itemView.findViewById(R.id.tv_review));
        this.likeCount = ((TextView) itemView.findViewById(R.id.tv_like_count));

        this.moreButton = ((ImageView) itemView.findViewById(R.id.iv_more));

        this.deleteButton = ((ImageView) itemView.findViewById(R.id.iv_delete));

        // Shown only for beans with isYgirl == 1.
        this.badge = ((CircleImageView) itemView.findViewById(R.id.iv_badge));
    }
}
