/*
 * Keeps direct references to the views of one category-list row, found by id once when the holder
 * is built, so binding code can set them without searching the view tree again.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.CircleImageView;

class ProductViewHolder extends RecyclerView.ViewHolder {
    final CategoryCommonAdapter adapter;
    RelativeLayout topLayout;
    TextView titleText;
    RelativeLayout bottomLayout;
    LinearLayout tagLayout;
    CircleImageView avatarImage;
    ImageView iconImage;

    public ProductViewHolder(CategoryCommonAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each lookup searches only this row's view. An id absent from the inflated layout leaves
        // its field null, and a view of a different class makes the cast throw ClassCastException
        // during construction.
        topLayout = (RelativeLayout) view.findViewById(R.id.category_item_top_layout);
        titleText = (TextView) view.findViewById(R.id.category_item_title_text);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.category_item_bottom_layout);
        tagLayout = (LinearLayout) view.findViewById(R.id.category_item_tag_layout);
        avatarImage = (CircleImageView) view.findViewById(R.id.category_item_avatar_image);
        iconImage = (ImageView) view.findViewById(R.id.category_item_icon_image);
    }
}
