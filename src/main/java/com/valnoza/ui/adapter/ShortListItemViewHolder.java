/*
 * Caches one filter row's views for the item adapter: the constructor finds the name text, name
 * image and selection frame once, so binding can reuse the fields.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class ShortListItemViewHolder extends RecyclerView.ViewHolder {

    TextView nameView; //文本型名字
    ImageView iconView; // 图片型名字
    FrameLayout selectedFrame;

    final ShortListItemAdapter adapter;

    /**
     * Each lookup returns null if the inflated layout has no view with that id.
     */
    public ShortListItemViewHolder(ShortListItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.widget_filter_name_text);
        iconView = (ImageView) itemView.findViewById(R.id.widget_filter_name_image);
        selectedFrame = (FrameLayout) itemView.findViewById(R.id.widget_filter_selected_frame);
    }
}
