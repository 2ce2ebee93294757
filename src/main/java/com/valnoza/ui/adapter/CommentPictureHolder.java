/*
 * Recycler view holder for one comment picture, keeping its adapter and the ImageView with id
 * image, looked up once when the holder is built.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class CommentPictureHolder extends RecyclerView.ViewHolder {

        final ProductCommentAdapter adapter;
        ImageView photo;

        public CommentPictureHolder(ProductCommentAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            photo = (ImageView) itemView.findViewById(R.id.image);
        }
    }
