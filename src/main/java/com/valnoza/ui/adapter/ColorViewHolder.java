/*
 * Holds a color row's swatch, name and container views for reuse in recycled rows.
 */
package com.valnoza.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.widget.CircleImageView;

class ColorViewHolder {
    CircleImageView swatch;
    TextView nameView;
    LinearLayout container;
}
