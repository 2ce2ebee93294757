/*
 * Holds the picture view and the selection-mark view for one row of SelectPictureAdapter, and
 * keeps a reference to that adapter. Both views are looked up once, when the holder is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

/**
 * 选择图片列表的holder
 */

class SelectPictureViewHolder extends RecyclerView.ViewHolder {

    ImageView photo;       // 图片
    ImageView checkBox;    // 是否选中

    final SelectPictureAdapter owner;

    public SelectPictureViewHolder(SelectPictureAdapter selectPictureAdapter, View itemView) {
        super(itemView);
        owner = selectPictureAdapter;
        photo = itemView.findViewById(R.id.iv_picture);
        checkBox = itemView.findViewById(R.id.iv_select);
    }
}
