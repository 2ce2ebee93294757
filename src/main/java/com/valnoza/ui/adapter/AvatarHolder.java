/*
 * Holds the icon, label, row layout and circular avatar view of one list row for reuse.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.widget.CircleImageView;

class AvatarHolder {
    ImageView icon;
    TextView text;
    LinearLayout layout;
    CircleImageView avatar;
}
