/*
 * Row holder for a topic image. It caches the row's ImageView once, when built, and keeps a
 * TopicAdapter reference.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class TopicImageViewHolder extends RecyclerView.ViewHolder {
    ImageView image;

    final TopicAdapter adapter;

    public TopicImageViewHolder(TopicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = (ImageView) view.findViewById(R.id.img_item_topic_image);
    }
}
