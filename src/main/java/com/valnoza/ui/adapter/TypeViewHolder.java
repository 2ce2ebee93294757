/*
 * Caches a type row's child views and is stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.widget.CircleImageView;

class TypeViewHolder {
    CircleImageView avatar;
    TextView typeName;
    ImageView checkIcon;
    RelativeLayout itemLayout;

}
