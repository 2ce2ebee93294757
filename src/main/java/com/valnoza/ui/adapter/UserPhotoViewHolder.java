/*
 * Row holder that caches the photo ImageView, which UserPhotoAdapter resizes and loads on each
 * bind.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

public class UserPhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView photo;

    public UserPhotoViewHolder(View itemView) {
        super(itemView);
        photo = (ImageView) itemView.findViewById(R.id.img_userPhoto);
    }
}
