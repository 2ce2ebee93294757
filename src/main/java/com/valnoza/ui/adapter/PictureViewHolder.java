/*
 * Holds a comment picture row's image, action icon and container, looked up once when the holder
 * is built. It also keeps a reference to the CommentPictureAdapter that created it. The container
 * cast fails at construction if that view is not a RelativeLayout.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnoza.R;

class PictureViewHolder extends RecyclerView.ViewHolder {

    final CommentPictureAdapter adapter;
    ImageView image;
    ImageView actionView;
    RelativeLayout container;

    public PictureViewHolder(CommentPictureAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = (ImageView) itemView.findViewById(R.id.iv_comment_item);
        this.actionView = (ImageView) itemView.findViewById(R.id.iv_action);
        this.container = (RelativeLayout) itemView.findViewById(R.id.fl_container);
    }
}
